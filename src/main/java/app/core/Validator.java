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
}
