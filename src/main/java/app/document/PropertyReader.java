package app.document;

/**
 * Reads one property, given by key, from style sheets.
 */
public final class PropertyReader {
    public final int key;

    public PropertyReader(int key) {
        this.key = key;
    }

    /** The value reader's property has in sheet, or null when the sheet does not set it. */
    public static Object read(PropertyReader reader, StyleSheet sheet) {
        return sheet == null ? null : sheet.getValue(reader.key);
    }
}
