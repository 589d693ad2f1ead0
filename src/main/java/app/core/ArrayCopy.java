package app.core;

/**
 * Array copying for byte arrays.
 */
public final class ArrayCopy {
    private ArrayCopy() {
    }

    /** Copies length bytes of src from srcPos into dst at dstPos. */
    public static void copy(byte[] src, int srcPos, byte[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }
}
