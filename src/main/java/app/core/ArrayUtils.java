package app.core;

/**
 * Searching and shared empty arrays.
 */
public final class ArrayUtils {
    private static final byte[] EMPTY_BYTES = new byte[0];
    private static final int[] EMPTY_INTS = new int[0];

    private ArrayUtils() {
    }

    /** The index of value among the first count items, compared with equals, or -1. */
    public static int indexOf(Object[] items, Object value, int count) {
        for (int i = 0; i < count; i++) {
            if (value == null ? items[i] == null : value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The shared empty byte array. */
    public static byte[] emptyBytes() {
        return EMPTY_BYTES;
    }

    /** The shared empty int array; stacks that grow from it start empty. */
    public static int[] emptyInts() {
        return EMPTY_INTS;
    }
}
