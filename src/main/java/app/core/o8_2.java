package app.core;

/**
 * Argument checks.
 */
public final class o8_2 {
    private o8_2() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void U(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
