package app.core;

/**
 * Hash codes for primitive values.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** The hash of a long: its two halves XORed. */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /** The hash of a double: the hash of its bits. */
    public static int hash(double value) {
        return hashLong(Double.doubleToLongBits(value));
    }
}
