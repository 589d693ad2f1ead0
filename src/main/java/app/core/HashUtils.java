package app.core;

/**
 * Hash codes of primitive values, matching the boxed types' hashCode.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int hash(boolean value) {
        return Boolean.hashCode(value);
    }
}
