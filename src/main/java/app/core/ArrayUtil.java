package app.core;

/**
 * Array copying (and reversing) for primitive and reference arrays.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Hash of the first length entries of array, combined as List.hashCode does. */
    public static int hash(int[] array, int length) {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + array[i];
        }
        return hash;
    }

    /** Copies length elements of src from srcPos into dst at dstPos. */
    public static void copy(long[] src, int srcPos, long[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** Sets count entries from start to 0. */
    public static void clearRange(int[] array, int start, int count) {
        java.util.Arrays.fill(array, start, start + count, 0);
    }

    /** Copies length ints from src at srcPos to dst at dstPos. */
    public static void copy(int[] src, int srcPos, int[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** Copies length bytes of src from srcPos into dst at dstPos. */
    public static void copy(byte[] src, int srcPos, byte[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** Copies length chars of src from srcPos into dst at dstPos. */
    public static void copy(char[] src, int srcPos, char[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** Copies length references of src from srcPos into dst at dstPos. */
    public static void copy(Object[] src, int srcPos, Object[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** A copy of array twice as long (at least one entry), of the same element type. */
    public static <T> T[] grow(T[] array) {
        return java.util.Arrays.copyOf(array, Math.max(1, array.length * 2));
    }

    /** Reverses the order of length entries from start. */
    public static void reverse(long[] array, int start, int length) {
        for (int i = start, j = start + length - 1; i < j; i++, j--) {
            long value = array[i];
            array[i] = array[j];
            array[j] = value;
        }
    }
}
