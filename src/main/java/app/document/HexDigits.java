package app.document;

/**
 * Character tables used when numbers are written as text.
 */
public final class HexDigits {
    /** The upper-case hexadecimal digits, by value. */
    public static final char[] a = "0123456789ABCDEF".toCharArray();

    private HexDigits() {
    }
}
