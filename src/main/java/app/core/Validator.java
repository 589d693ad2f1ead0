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
}
