package app.core;

/**
 * Reads the values of a field argument one after the other, each from the next fixed-width
 * field of its text (the last field may be shorter).
 */
public final class ArgumentReader {
    public final String text;
    /** How many characters each field takes. */
    public final int width;
    /** Where the next field starts. */
    public int position;

    public ArgumentReader(String text, int width) {
        this.text = text;
        this.width = width;
    }

    /** The next field, read as a decimal number; throws NumberFormatException when it is not one. */
    public short readShort() {
        return Short.parseShort(readString().trim());
    }

    /** The next field's text; empty once the text is used up. */
    public String readString() {
        int start = Math.min(position, text.length());
        int end = Math.min(start + width, text.length());
        position = end;
        return text.substring(start, end);
    }
}
