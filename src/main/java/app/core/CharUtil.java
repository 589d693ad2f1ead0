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

    /** The smallest rectangle holding every packed point (x low, y high); empty for none. */
    public static Rect2 boundsOf(long[] points) {
        if (points.length == 0) {
            return Rect2.empty;
        }
        float left = Float.POSITIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;
        for (long point : points) {
            float x = Float.intBitsToFloat((int) point);
            float y = BitPacker.getY(point);
            left = Math.min(left, x);
            top = Math.min(top, y);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y);
        }
        return Rect2.fromLTRB(left, top, right, bottom);
    }

    /**
     * The bounds of rect turned by degrees about its center; 90 degrees swaps width and height
     * around the same center.
     */
    public static Rect2 rotate(Rect2 rect, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.abs(Math.cos(radians));
        double sin = Math.abs(Math.sin(radians));
        float width = (float) (rect.width * cos + rect.height * sin);
        float height = (float) (rect.width * sin + rect.height * cos);
        float centerX = rect.x + rect.width / 2;
        float centerY = rect.y + rect.height / 2;
        return new Rect2(centerX - width / 2, centerY - height / 2, width, height);
    }
}
