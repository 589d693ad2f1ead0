package app.core;

import java.util.Collection;
import java.util.Iterator;

/**
 * Static string helpers: trimming, repeating, comparing and composite formatting with "{0}" items.
 * Those that take a null string say so; the others read its length or index it straight away.
 */
public final class StringUtils {
    public static String lineSeparator;

    /**
     * Caches the platform line separator in the public static field on the first call. If the
     * property is missing or reading it throws, "\n" is cached instead. Concurrent first calls
     * only compute the same value twice.
     */
    public static void appendLineSeparator(StringBuilder out) {
        String separator = lineSeparator;
        if (separator == null) {
            try {
                separator = System.getProperty("line.separator");
                lineSeparator = separator == null ? "\n" : separator;
            } catch (Throwable ignored) {
                lineSeparator = "\n";
                separator = "\n";
            }
        }
        out.append(separator);
    }

    /**
     * Returns true when every char in [offset, offset + len) is at or below 32, so control chars
     * count as blank. An empty or negative range is blank.
     */
    public static boolean isBlankChars(char[] chars, int offset, int len) {
        for (int i = offset + len; offset < i; offset++) {
            if (chars[offset] > 32) {
                return false;
            }
        }
        return true;
    }

    // Returns null when the range needs neither trimming nor collapsing of repeated spaces.
    public static String trimAndCollapse(char[] chars, int start, int end) {
        // Only ' ' counts as a space here, not tabs or newlines. Example: "  a  b " over 0..7
        // gives first 2 and lastNonSpace 5, finds the double space at 3 and returns "a b".
        int last = end - 1;
        int first;
        for (first = start; first <= last && chars[first] == ' '; first++) {
        }
        // The range is empty or holds only spaces.
        if (first > last) {
            return "";
        }
        int lastNonSpace;
        for (lastNonSpace = last; lastNonSpace > first && chars[lastNonSpace] == ' '; lastNonSpace--) {
        }
        int pos = first + 1;
        // After a single space the next char is known to be a non-space, so the scan jumps two
        // chars.
        while (pos < lastNonSpace) {
            if (chars[pos] != ' ') {
                pos++;
                continue;
            }
            if (chars[pos + 1] == ' ') {
                break;
            }
            pos += 2;
        }
        // No run of two spaces was found, so only trimming can apply. Null tells the caller the
        // range can be used as is.
        if (pos >= lastNonSpace) {
            if (first == start && lastNonSpace == last) {
                return null;
            }
            return new String(chars, first, (lastNonSpace - first) + 1);
        }
        StringBuilder sb = new StringBuilder(lastNonSpace - first);
        sb.append(chars, first, pos - first);
        letters:
        while (pos <= lastNonSpace) {
            int next = pos + 1;
            char c = chars[pos];
            if (c == ' ') {
                sb.append(' ');
                // This cannot run past lastNonSpace, because that char is never a space.
                while (true) {
                    pos = next + 1;
                    char c1 = chars[next];
                    if (c1 != ' ') {
                        sb.append(c1);
                        continue letters;
                    }
                    next = pos;
                }
            }
            sb.append(c);
            pos = next;
        }
        return sb.toString();
    }

    // 65536 marks the end of a string; whitespace, '_' and '-' are skipped on a mismatch.
    public static boolean equalsIgnoreSeparators(String str1, String str2) {
        int len1 = str1.length();
        int len2 = str2.length();
        int i1 = 0;
        int i2 = 0;
        while (i1 < len1 || i2 < len2) {
            // 65536 lies outside the char range, so an exhausted string never equals a real char.
            int c1 = i1 >= len1 ? 65536 : str1.charAt(i1++);
            int c2 = i2 >= len2 ? 65536 : str2.charAt(i2++);
            if (c1 != c2) {
                while (c1 <= 32 || c1 == 95 || c1 == 45) {
                    c1 = i1 >= len1 ? 65536 : str1.charAt(i1++);
                }
                while (c2 <= 32 || c2 == 95 || c2 == 45) {
                    c2 = i2 >= len2 ? 65536 : str2.charAt(i2++);
                }
                if (c1 != c2) {
                    // Once str2 runs out, the rest of str1 is not checked. "abc" against "ab" is
                    // true, while "ab" against "abc" is false.
                    if (c2 == 65536) {
                        return true;
                    }
                    if (c1 == 65536 || Character.toLowerCase((char) c1) != Character.toLowerCase((char) c2)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Symmetric form: a string ending before the other gives false. ASCII A-Z are folded by adding
     * 32, and other chars use Character.toLowerCase.
     */
    public static boolean equalsIgnoreSeparatorsAsciiCase(String str1, String str2) {
        int len1 = str1.length();
        int len2 = str2.length();
        int i1 = 0;
        int i2 = 0;
        while (i1 < len1 || i2 < len2) {
            int c1 = i1 >= len1 ? 65536 : str1.charAt(i1++);
            int c2 = i2 >= len2 ? 65536 : str2.charAt(i2++);
            if (c1 != c2) {
                while (c1 <= 32 || c1 == 95 || c1 == 45) {
                    c1 = i1 >= len1 ? 65536 : str1.charAt(i1++);
                }
                while (c2 <= 32 || c2 == 95 || c2 == 45) {
                    c2 = i2 >= len2 ? 65536 : str2.charAt(i2++);
                }
                if (c1 != c2) {
                    if (c1 == 65536 || c2 == 65536) {
                        return false;
                    }
                    if (c1 < 127) {
                        if (c1 <= 90 && c1 >= 65) {
                            c1 += 32;
                        }
                    } else {
                        c1 = Character.toLowerCase((char) c1);
                    }
                    if (c2 < 127) {
                        if (c2 <= 90 && c2 >= 65) {
                            c2 += 32;
                        }
                    } else {
                        c2 = Character.toLowerCase((char) c2);
                    }
                    if (c1 != c2) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A null finalSep means sep. finalSep goes only before the last element, so [a, b, c] with ",
     * " and " and " gives "a, b and c". Relies on size() matching the number of iterated elements.
     */
    public static String join(Collection<?> recs, String sep, String finalSep) {
        if (finalSep == null) {
            finalSep = sep;
        }
        int size = recs.size();
        // Capacity guess of 8 chars per element plus 16; the builder grows if needed.
        StringBuilder text = new StringBuilder((size << 3) + 16);
        Iterator<?> iterator = recs.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (index != 0) {
                if (index == size - 1) {
                    text.append(finalSep);
                } else {
                    text.append(sep);
                }
            }
            index++;
            text.append(iterator.next());
        }
        return text.toString();
    }

    /**
     * Returns str itself when it holds only letters and digits. Otherwise the leading run is kept
     * and every later letter or digit is uppercased, with the rest dropped. "foo bar" gives
     * "fooBAR".
     */
    public static String toCamelCaseIdentifier(String str) {
        int length = str.length();
        int i;
        for (i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c <= ' ' || !Character.isLetterOrDigit(c)) {
                break;
            }
        }
        if (i == length) {
            return str;
        }
        StringBuilder buf = new StringBuilder();
        if (i > 0) {
            buf.append(str.substring(0, i));
        }
        while (i < length) {
            char c2 = str.charAt(i);
            if (c2 > ' ' && Character.isLetterOrDigit(c2)) {
                buf.append(Character.toUpperCase(c2));
            }
            i++;
        }
        return buf.toString();
    }

    /**
     * A null or empty string is blank. Any char at or below ' ' counts as blank.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        int len = text.length();
        for (int i = 0; i < len; i++) {
            if (text.charAt(i) > ' ') {
                return false;
            }
        }
        return true;
    }

    /** The two strings one after the other; a null one counts as empty. */
    public static String concat(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /** The characters trimmed as white space. */
    public static final char[] WHITESPACE = {' ', '\t', '\n', '\u000b', '\f', '\r', '\u00a0', '\u2028', '\u2029', '\u3000', '\ufeff'};

    private StringUtils() {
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
