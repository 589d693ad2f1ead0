package t7;

/**
 * Byte-array helpers for the hash-based signature code.
 */
public final class ByteArrayUtil {
    private ByteArrayUtil() {
    }

    /** A deep copy of a two-dimensional byte array. */
    public static byte[][] c(byte[][] arrays) {
        byte[][] copy = new byte[arrays.length][];
        for (int i = 0; i < arrays.length; i++) {
            copy[i] = arrays[i].clone();
        }
        return copy;
    }

    /** Whether the array, or any row of it, is null. */
    public static boolean g(byte[][] arrays) {
        if (arrays == null) {
            return true;
        }
        for (byte[] row : arrays) {
            if (row == null) {
                return true;
            }
        }
        return false;
    }

    /** The value as size bytes, big-endian, zero-filled on the left. */
    public static byte[] j(long value, int size) {
        byte[] bytes = new byte[size];
        for (int i = size - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }
}
