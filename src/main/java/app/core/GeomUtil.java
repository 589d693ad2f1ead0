package app.core;

/**
 * Tolerant comparisons and distances for points packed in a long (x in the low 32 bits, y in the
 * high 32 bits, each as float bits).
 */
public final class GeomUtil {
    /** Values closer than this are taken as equal. */
    public static final float EPSILON = 1e-4f;

    private GeomUtil() {
    }

    public static boolean nearlyEqual(float a, float b) {
        return Math.abs(a - b) <= EPSILON;
    }

    /** Whether the two packed points are within EPSILON of each other on both axes. */
    public static boolean samePoint(long a, long b) {
        return nearlyEqual(Float.intBitsToFloat((int) a), Float.intBitsToFloat((int) b))
                && nearlyEqual(BitPacker.highFloat(a), BitPacker.highFloat(b));
    }

    /** The straight-line distance between two packed points. */
    public static float distance(long a, long b) {
        float dx = Float.intBitsToFloat((int) a) - Float.intBitsToFloat((int) b);
        float dy = BitPacker.highFloat(a) - BitPacker.highFloat(b);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The corners of r, packed with BitPacker.pack: top left, top right, bottom right, bottom left. */
    public static long[] corners(FloatRect r) {
        return new long[] {BitPacker.pack(r.x, r.y), BitPacker.pack(r.getRight(), r.y),
                BitPacker.pack(r.getRight(), r.getBottom()), BitPacker.pack(r.x, r.getBottom())};
    }

    /** The centre of r, packed with BitPacker.pack. */
    public static long center(FloatRect r) {
        return BitPacker.pack(r.x + r.width / 2.0F, r.y + r.height / 2.0F);
    }
}
