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
}
