package app.core;

/**
 * Builds error messages from a text and a value.
 */
public final class MessageUtil {
    private MessageUtil() {
    }

    /** The text followed by the value, e.g. "at position: 12". */
    public static String concat(String text, int value) {
        return text + value;
    }

    /** The same as concat, e.g. "Unknown data type 14". */
    public static String format(String text, int value) {
        return concat(text, value);
    }
}
