package app.document;

import app.core.Alignment;

/**
 * Writes colors as hexadecimal text.
 */
public final class ColorUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ColorUtils() {
    }

    /**
     * The color as written in WordprocessingML: six hex digits, or "auto" for the automatic
     * color where autoAllowed; null for a color that cannot be written (the automatic color where
     * it is not allowed, a partly transparent one unless transparentAllowed).
     */
    public static String toHex(Alignment color, boolean autoAllowed, boolean transparentAllowed) {
        if (color.isEmpty() || color.isAuto()) {
            return autoAllowed ? "auto" : null;
        }
        if (color.getAlpha() != 0xff && !transparentAllowed) {
            return null;
        }
        return toHex(color);
    }

    /** The color's red, green and blue as six hex digits, such as "FF0000". */
    public static String toHex(Alignment color) {
        int rgb = color.argb;
        char[] digits = new char[6];
        for (int i = 0; i < 6; i++) {
            digits[i] = HEX_DIGITS[(rgb >> (20 - 4 * i)) & 0xf];
        }
        return new String(digits);
    }
}
