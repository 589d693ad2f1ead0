package app.core;

import java.util.Objects;

/**
 * Small comparisons shared by value classes: identity, null-safe equality and white space.
 */
public final class Utils {
    private Utils() {
    }

    /** Whether a and b are the same object (both null included). */
    public static boolean same(Object a, Object b) {
        return a == b;
    }

    /** Whether a and b are equal, treating two nulls as equal. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether c is white space, Unicode space separators included. */
    public static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
