package app.core;

/**
 * Array copying for long arrays.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Copies length elements of src from srcPos into dst at dstPos. */
    public static void copy(long[] src, int srcPos, long[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** Sets count entries from start to 0. */
    public static void clearRange(int[] array, int start, int count) {
        java.util.Arrays.fill(array, start, start + count, 0);
    }
}
