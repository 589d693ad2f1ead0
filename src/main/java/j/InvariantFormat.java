package j;

/**
 * Number-to-text conversions in the invariant culture.
 */
public final class InvariantFormat {
    private InvariantFormat() {
    }

    /** The value as eight upper-case hexadecimal digits, such as 0000001A for 26. */
    public static String s(int value) {
        char[] digits = app.document.HexDigits.a;
        char[] text = new char[8];
        for (int i = 7; i >= 0; i--) {
            text[i] = digits[value & 0xF];
            value >>>= 4;
        }
        return new String(text);
    }

    /** The value in the shortest round-trip form, without a trailing ".0": 2.5 gives "2.5", 3 gives "3". */
    public static String H(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }
}
