package app.document;

/**
 * One text column of a section, in twips: its width and the space after it.
 */
public class ColumnInfo {
    public int width;
    public int spacing;
}
