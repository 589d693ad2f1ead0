package app.core;

/**
 * Packs a width and a height into one long, in the same layout as {@link PointPacker}.
 */
public final class Validator {
    private Validator() {
    }

    /** The width's float bits in the low 32 bits, the height's in the high 32 bits. */
    public static long pack(float width, float height) {
        return PointPacker.pack(width, height);
    }
}
