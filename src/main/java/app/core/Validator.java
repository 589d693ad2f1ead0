package app.core;

/**
 * Packs a width and a height into one long, in the same layout as {@link PointPacker}, and checks
 * arguments.
 */
public final class Validator {
    private Validator() {
    }

    /** The width's float bits in the low 32 bits, the height's in the high 32 bits. */
    public static long pack(float width, float height) {
        return PointPacker.pack(width, height);
    }

    /** Throws IllegalArgumentException naming the parameter when value is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Value cannot be null.\r\nParameter name: " + name);
        }
    }

    /** The float in the high 32 bits of a packed pair: the height of a size, the y of a point. */
    public static float highFloat(long packed) {
        return PointPacker.getY(packed);
    }

    /** The height of a size packed by pack. */
    public static float unpackHeight(long size) {
        return highFloat(size);
    }

    /** The y of a packed point. */
    public static float unpackY(long point) {
        return highFloat(point);
    }

    /** Whether path has a figure with at least one segment, so that it encloses something. */
    public static boolean isValid(PathIterable path) {
        if (path == null) {
            return false;
        }
        for (PathCommand figure : path.figures) {
            if (!figure.segments.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The packed point moved down by dy. */
    public static long offset(long point, float dy) {
        return pack(Float.intBitsToFloat((int) point), unpackY(point) + dy);
    }

    /**
     * Whether an effect chain's steps can all be rasterized (ByteUtil.rasterize draws Glyph and
     * TextEffect steps) and there is at least one.
     */
    public static boolean isSupported(java.util.List<Object> steps) {
        if (steps == null || steps.isEmpty()) {
            return false;
        }
        for (Object step : steps) {
            if (!(step instanceof Glyph) && !(step instanceof TextEffect)) {
                return false;
            }
        }
        return true;
    }

    /** A point packed as x in the low and y in the high 32 bits, as pack. */
    public static long point(float x, float y) {
        return pack(x, y);
    }

    /** The y of a packed point, as unpackY. */
    public static float pointY(long point) {
        return unpackY(point);
    }

    /** A size packed as the width in the low and the height in the high 32 bits, as pack. */
    public static long size(float width, float height) {
        return pack(width, height);
    }

    /** The height of a packed size, as unpackHeight. */
    public static float sizeHeight(long size) {
        return unpackHeight(size);
    }

    /**
     * Whether the character stands upright in vertical text (CJK ideographs, kana, Hangul,
     * full-width forms and CJK symbols), so that it is turned against the rotated line.
     */
    public static boolean isVerticalChar(char c) {
        return (c >= '\u1100' && c <= '\u11FF')
                || (c >= '\u2E80' && c <= '\u9FFF')
                || (c >= '\uA960' && c <= '\uA97F')
                || (c >= '\uAC00' && c <= '\uD7FF')
                || (c >= '\uF900' && c <= '\uFAFF')
                || (c >= '\uFE30' && c <= '\uFE4F')
                || (c >= '\uFF00' && c <= '\uFF60')
                || (c >= '\uFFE0' && c <= '\uFFE6');
    }
}
