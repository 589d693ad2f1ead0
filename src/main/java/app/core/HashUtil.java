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
}
