package app.core;

/**
 * Joins a message from a prefix, a value and a suffix.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** prefix + value + suffix. */
    public static String format(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
