package app.core;

/**
 * Tests on text values.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** Whether value holds any character other than white space. */
    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
