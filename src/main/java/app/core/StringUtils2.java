package app.core;

/**
 * String helpers: trimming, repeating, comparing and composite formatting with "{0}" items.
 */
public final class StringUtils2 {
    /** The two strings one after the other; a null one counts as empty. */
    public static String concat(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /** The characters trimmed as white space. */
    public static final char[] WHITESPACE = {' ', '\t', '\n', '\u000b', '\f', '\r', '\u00a0', '\u2028', '\u2029', '\u3000', '\ufeff'};

    private StringUtils2() {
    }

    /** The string without the given characters at either end. */
    public static String trim(String s, char[] chars) {
        int start = 0;
        int end = s.length();
        while (start < end && contains(chars, s.charAt(start))) {
            start++;
        }
        while (end > start && contains(chars, s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    /** The string without leading occurrences of c. */
    public static String stripLeading(String s, char c) {
        int start = 0;
        while (start < s.length() && s.charAt(start) == c) {
            start++;
        }
        return s.substring(start);
    }

    /** The character repeated count times. */
    public static String repeat(char c, int count) {
        return PrintUtils.appendRepeated(new StringBuilder(Math.max(count, 0)), c, count).toString();
    }

    /** The string without its leading white space. */
    public static String trimStart(String s) {
        int i = 0;
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }

    /** The string without its trailing white space. */
    public static String trimEnd(String s) {
        int i = s.length();
        while (i > 0 && Character.isWhitespace(s.charAt(i - 1))) {
            i--;
        }
        return s.substring(0, i);
    }

    /** The string with value inserted at index. */
    public static String insert(String s, int index, String value) {
        return s.substring(0, index) + value + s.substring(index);
    }

    /** Composite formatting: "{0}" is replaced by the first argument, and so on. */
    public static String format(String format, Object... args) {
        return PrintUtils.formatMessage(new StringBuilder(), format, args).toString();
    }

    /** Whether the two strings are equal; two nulls are equal. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The parts of s between the separator characters, empty parts included ("a  b" gives "a",
     * "" and "b"); null or no separators split at white space (WHITESPACE).
     */
    public static String[] split(String s, char[] separators) {
        char[] at = separators == null || separators.length == 0 ? WHITESPACE : separators;
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (char separator : at) {
                if (c == separator) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    /** The parts of s between the separator character, empty parts included (see split). */
    public static String[] split(String s, char separator) {
        return split(s, new char[] {separator});
    }

    /** The text without the white space (WHITESPACE) around it; null gives "". */
    public static String sanitize(String s) {
        return s == null ? "" : trim(s, WHITESPACE);
    }

    /** s without the occurrences of c at its start and end; null stays null. */
    public static String trimChar(String s, char c) {
        if (s == null) {
            return null;
        }
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == c) {
            start++;
        }
        while (end > start && s.charAt(end - 1) == c) {
            end--;
        }
        return s.substring(start, end);
    }

    /** Whether the string is null or empty. */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Whether s is null, empty or only white space. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether the two strings are equal, as areEqual. */
    public static boolean sameValue(String a, String b) {
        return areEqual(a, b);
    }

    /**
     * Whether s starts with prefix; comparison is a string-comparison code as .NET numbers them:
     * odd codes (1, 3, 5) ignore case, even codes compare exactly.
     */
    public static boolean startsWith(String s, String prefix, int comparison) {
        return s.regionMatches((comparison & 1) != 0, 0, prefix, 0, prefix.length());
    }

    /** Whether s ends with suffix; comparison is as for startsWith (odd codes ignore case). */
    public static boolean endsWith(String s, String suffix, int comparison) {
        return s.regionMatches((comparison & 1) != 0, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * The first index of value in s, or -1; comparison is as for startsWith (odd codes ignore
     * case).
     */
    public static int indexOf(String s, String value, int comparison) {
        boolean ignoreCase = (comparison & 1) != 0;
        for (int i = 0; i + value.length() <= s.length(); i++) {
            if (s.regionMatches(ignoreCase, i, value, 0, value.length())) {
                return i;
            }
        }
        return -1;
    }

    /** The first index of any of chars in s from start on within count chars, or -1. */
    public static int indexOfAny(String s, char[] chars, int start, int count) {
        for (int i = start; i < start + count; i++) {
            char c = s.charAt(i);
            for (char candidate : chars) {
                if (c == candidate) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The string without leading and trailing white space (see WHITESPACE); null gives "". */
    public static String normalize(String s) {
        return s == null ? "" : trim(s, WHITESPACE);
    }

    /** Ordinal comparison by UTF-16 code units; null sorts before any string. */
    public static int compare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    /** Whether the first length characters of a and b match, ignoring case. */
    public static boolean regionMatches(String a, String b, int length) {
        return a != null && b != null && a.regionMatches(true, 0, b, 0, length);
    }

    /** Whether two values are equal, two nulls included; used for values of any type. */
    public static boolean equalValues(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The string between two quote chars; a quote char or backslash inside is escaped with a
     * backslash. Null counts as empty.
     */
    public static String quote(String s, char quote) {
        StringBuilder sb = new StringBuilder().append(quote);
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == quote || c == '\\') {
                    sb.append('\\');
                }
                sb.append(c);
            }
        }
        return sb.append(quote).toString();
    }

    /** Whether every char of s is white space (see WHITESPACE); true for an empty string. */
    public static boolean isWhitespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!contains(WHITESPACE, c) && !Character.isWhitespace(c)) {
                return false;
            }
        }
        return true;
    }

    /** The string in lower case, locale independent. */
    public static String toLowerCase(String s) {
        return s.toLowerCase(java.util.Locale.ROOT);
    }

    public static String toUpperCase(String s) {
        return s.toUpperCase(java.util.Locale.ROOT);
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }
}
