package app.core;

/**
 * Argument checks.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void U(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
