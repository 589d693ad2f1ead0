package app.core;

/**
 * String tests used when matching names: emptiness and case-insensitive equality.
 */
public final class PatternUtils {
    private PatternUtils() {
    }

    /** Whether the string is non-null and not empty. */
    public static boolean hasText(String s) {
        return s != null && s.length() > 0;
    }

    /** Whether c is an ASCII digit, 0 to 9. */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** Whether the string is null or empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Whether the string is non-null and not empty. */
    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Whether the two names are equal, ignoring case; two nulls match. */
    public static boolean matches(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** Whether a font name matches a requested name, ignoring case and surrounding spaces. */
    public static boolean matchesName(String name, String requested) {
        if (name == null || requested == null) {
            return name == requested;
        }
        return name.trim().equalsIgnoreCase(requested.trim());
    }

    /** Whether the string is non-null and not empty, as hasText. */
    public static boolean hasContent(String s) {
        return hasText(s);
    }

    /** Whether the two strings are equal, ignoring case, as matches. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return matches(a, b);
    }

    /** Whether value occurs in s, ignoring case when asked. */
    public static boolean contains(String s, String value, boolean ignoreCase) {
        if (!ignoreCase) {
            return s.contains(value);
        }
        for (int i = 0; i + value.length() <= s.length(); i++) {
            if (s.regionMatches(true, i, value, 0, value.length())) {
                return true;
            }
        }
        return false;
    }

    /** Whether c is a right-to-left char, such as a Hebrew or Arabic letter. */
    public static boolean isRightToLeft(char c) {
        byte direction = Character.getDirectionality(c);
        return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /** Whether the text needs bidi reordering: it holds right-to-left chars or bidi controls. */
    public static boolean hasBidiText(String s) {
        char[] chars = s.toCharArray();
        return java.text.Bidi.requiresBidi(chars, 0, chars.length);
    }

    /** Throws IllegalArgumentException when the string is null or empty. */
    public static void validate(String s) {
        if (isEmpty(s)) {
            throw new IllegalArgumentException(s == null ? "Value cannot be null." : "Value cannot be empty.");
        }
    }

    /** Whether the string is null or empty; the same as isEmpty. */
    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    /**
     * Whether c lies in the private-use range U+F000..U+F0FF where symbol fonts put their
     * glyphs.
     */
    public static boolean isSymbol(char c) {
        return c >= '\uF000' && c <= '\uF0FF';
    }

    /** Whether the string has a character that shows: one that is not white space or a control or format character. */
    public static boolean hasVisibleText(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int type = Character.getType(c);
            if (!Character.isWhitespace(c) && type != Character.CONTROL && type != Character.FORMAT) {
                return true;
            }
        }
        return false;
    }

    /** Whether name is one of names, ignoring case; a null list holds none. */
    public static boolean isListed(String name, String[] names) {
        if (names != null) {
            for (String listed : names) {
                if (equalsIgnoreCase(name, listed)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the character is punctuation (a connector, dash, bracket, quote or other punctuation mark). */
    public static boolean isPunctuation(char c) {
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    /** Whether the string is null, empty or white space only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The position of the first letter or digit of an index sort key (its heading character), or -1. */
    public static int indexOfKeyChar(String key) {
        for (int i = 0; i < key.length(); i++) {
            if (Character.isLetterOrDigit(key.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Whether range is a range of letters as INDEX \p takes it: "a-m" (or "a--m"), first letter not after the last. */
    public static boolean isValidRange(String range) {
        String[] ends = range.split("-+");
        if (ends.length != 2 || ends[0].length() != 1 || ends[1].length() != 1) {
            return false;
        }
        char from = Character.toUpperCase(ends[0].charAt(0));
        char to = Character.toUpperCase(ends[1].charAt(0));
        return Character.isLetter(from) && Character.isLetter(to) && from <= to;
    }
}
