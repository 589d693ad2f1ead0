package app.core;

/**
 * Tolerant comparison of geometry values.
 */
public final class DoubleCompare {
    private static final double TOLERANCE = 1e-6;

    private DoubleCompare() {
    }

    /** True when a and b differ by less than a millionth. */
    public static boolean nearlyEqual(double a, double b) {
        return a == b || Math.abs(a - b) < TOLERANCE;
    }
}
