package app.core;

/**
 * Packs two floats, x and y, into one long: x's bits in the low half and y's in the high half.
 */
public final class PointPacker {
    private PointPacker() {
    }

    /** Packs x and y. */
    public static long pack(float x, float y) {
        return (Float.floatToRawIntBits(x) & 0xFFFFFFFFL) | ((long) Float.floatToRawIntBits(y) << 32);
    }

    /** The y of a packed point. */
    public static float getY(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    /** Whether two packed points have equal x and equal y. */
    public static boolean equalPoints(long a, long b) {
        return Float.intBitsToFloat((int) a) == Float.intBitsToFloat((int) b) && getY(a) == getY(b);
    }
}
