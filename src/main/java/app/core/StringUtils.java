package app.core;

import java.util.Collection;
import java.util.Iterator;

/**
 * Static string helpers. None of them accept a null string or array; each one reads the length or
 * indexes it straight away.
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
     * An empty string is blank. Any char at or below ' ' counts as blank.
     */
    public static boolean isBlank(String text) {
        int len = text.length();
        for (int i = 0; i < len; i++) {
            if (text.charAt(i) > ' ') {
                return false;
            }
        }
        return true;
    }
}
