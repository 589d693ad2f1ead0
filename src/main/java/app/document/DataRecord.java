/*
 * Plain data holder with public fields and no behaviour of its own.
 */
package app.document;

public final class DataRecord {
    public int startIndex;
    public int endIndex;
    public boolean enabled;
    public boolean visible;
    public String text;
    public CellFormat cellFormat;
    public String url;
    public Theme theme;
}
