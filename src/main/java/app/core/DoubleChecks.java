package app.core;

/**
 * Tests on double values.
 */
public final class DoubleChecks {
    private DoubleChecks() {
    }

    /** Whether value is NaN, infinite or zero: no number to divide by. */
    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) || value == 0.0;
    }
}
