package core;

/**
 * Hash codes of primitive values for shape hashing; they match the boxed types' hashCode, as
 * app.core.HashUtils gives them.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int hashBoolean(boolean value) {
        return app.core.HashUtils.hashBoolean(value);
    }

    public static int hashDouble(double value) {
        return app.core.HashUtils.hashDouble(value);
    }
}
