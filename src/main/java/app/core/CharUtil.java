package app.core;

/**
 * Character helpers: UTF-16 surrogates, code points as strings, and paper size matching.
 */
public final class CharUtil {
    private CharUtil() {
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

    /** The code point as a string of one or two chars. */
    public static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    /**
     * Whether a page matches a paper size within a tolerance, all in points. Both are packed
     * (width in the low half, height in the high half); a landscape page is compared with its
     * sides swapped.
     */
    public static boolean matchPaperSize(long paperSize, long pageSize, boolean landscape, double tolerance) {
        float paperWidth = Float.intBitsToFloat((int) paperSize);
        float paperHeight = PointPacker.getY(paperSize);
        float pageWidth = Float.intBitsToFloat((int) pageSize);
        float pageHeight = PointPacker.getY(pageSize);
        if (landscape) {
            float swap = pageWidth;
            pageWidth = pageHeight;
            pageHeight = swap;
        }
        return Math.abs(paperWidth - pageWidth) <= tolerance && Math.abs(paperHeight - pageHeight) <= tolerance;
    }
}
