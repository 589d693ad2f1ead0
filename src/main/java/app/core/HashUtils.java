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

    /** The same as Boolean.hashCode: 1231 for true, 1237 for false. */
    public static int hashBoolean(boolean value) {
        return Boolean.hashCode(value);
    }

    /** The same as Double.hashCode: the high and low halves of the bits xored. */
    public static int hashDouble(double value) {
        return Double.hashCode(value);
    }

    /** The same as hashDouble. */
    public static int hashOf(double value) {
        return hashDouble(value);
    }
}
