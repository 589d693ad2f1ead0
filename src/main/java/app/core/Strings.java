package app.core;

/**
 * String joining and comparison.
 */
public final class Strings {
    private Strings() {
    }

    /** The three strings joined; a null part counts as empty. */
    public static String concat(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        if (a != null) sb.append(a);
        if (b != null) sb.append(b);
        if (c != null) sb.append(c);
        return sb.toString();
    }

    /** The five strings joined; a null part counts as empty. */
    public static String concat(String a, String b, String c, String d, String e) {
        return concat(concat(a, b, c), d, e);
    }

    /** Whether the two strings are equal; two nulls are equal. The same as StringUtils.areEqual. */
    public static boolean areEqual(String a, String b) {
        return StringUtils.areEqual(a, b);
    }
}
