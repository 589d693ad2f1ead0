package app.document;

/**
 * Reads one property, given by key, from style sheets.
 */
public final class PropertyReader {
    public final int key;

    public PropertyReader(int key) {
        this.key = key;
    }

    /**
     * The value reader's property has in sheet, as text, or null when the sheet does not set
     * it.
     */
    public static String read(PropertyReader reader, StyleSheet sheet) {
        Object value = sheet == null ? null : sheet.getValue(reader.key);
        return value == null ? null : value.toString();
    }
}
