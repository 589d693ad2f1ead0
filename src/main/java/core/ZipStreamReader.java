package core;

/**
 * Packs two floats into one long, the first (x or width) in the low half and the second (y or
 * height) in the high half, and reads them back.
 */
public final class ZipStreamReader {
    private ZipStreamReader() {
    }

    private static long pack(float low, float high) {
        return (Float.floatToRawIntBits(low) & 0xFFFFFFFFL) | ((long) Float.floatToRawIntBits(high) << 32);
    }

    public static long packSize(float width, float height) {
        return pack(width, height);
    }

    public static long packPoint(float x, float y) {
        return pack(x, y);
    }

    public static float unpackHeight(long size) {
        return Float.intBitsToFloat((int) (size >>> 32));
    }

    public static float unpackY(long point) {
        return Float.intBitsToFloat((int) (point >>> 32));
    }

    /** Whether a packed size has no area: either side is zero or less. */
    public static boolean isEmptySize(long size) {
        return Float.intBitsToFloat((int) size) <= 0f || unpackHeight(size) <= 0f;
    }
}
