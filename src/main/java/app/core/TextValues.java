package app.core;

/**
 * Creates text values.
 */
public final class TextValues {
    private static final TextValue EMPTY = new TextValue("");

    private TextValues() {
    }

    /** The text value of a string; the empty string gives the shared empty value. */
    public static TextValue fromString(String s) {
        return s.length() == 0 ? EMPTY : new TextValue(s);
    }
}
