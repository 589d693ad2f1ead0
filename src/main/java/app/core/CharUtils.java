package app.core;

/**
 * UTF-16 surrogate helpers for text layout.
 */
public final class CharUtils {
    private CharUtils() {
    }

    public static boolean isHighSurrogate(char c) {
        return Character.isHighSurrogate(c);
    }

    public static boolean isLowSurrogate(char c) {
        return Character.isLowSurrogate(c);
    }

    /** The code point of a surrogate pair. */
    public static int toCodePoint(char high, char low) {
        return Character.toCodePoint(high, low);
    }
}
