package app.document;

import app.core.FloatRect;

/**
 * Conversions of shape property values: text anchoring names to anchor codes, and path vertices
 * to packed points.
 */
public final class PropertyUtils {
    private PropertyUtils() {
    }

    /**
     * The anchor code of a DrawingML text anchoring: "t" (or none) 0, "ctr" 1, "b" 2; "just" and
     * "dist" count as top. A non-zero anchorIndex selects the horizontally centred variant,
     * 3 higher.
     */
    public static int resolveAnchor(String anchorName, int anchorIndex) {
        int code;
        if ("ctr".equals(anchorName)) {
            code = 1;
        } else if ("b".equals(anchorName)) {
            code = 2;
        } else {
            code = 0;
        }
        return anchorIndex != 0 ? code + 3 : code;
    }

    /**
     * The vertices as packed points (x in the low 32 bits as float bits, y in the high), moved
     * so that the top left of bounds is the origin when bounds is given. Null points give null.
     */
    public static long[] toPackedPoints(PathPoint[] points, FloatRect bounds) {
        if (points == null) {
            return null;
        }
        float dx = bounds != null ? bounds.x : 0f;
        float dy = bounds != null ? bounds.y : 0f;
        long[] packed = new long[points.length];
        for (int i = 0; i < points.length; i++) {
            float x = points[i].x.value - dx;
            float y = points[i].y.value - dy;
            packed[i] = (Float.floatToRawIntBits(x) & 0xFFFFFFFFL) | ((long) Float.floatToRawIntBits(y) << 32);
        }
        return packed;
    }
}
