package app.core;

/**
 * Rounding for unit conversions.
 */
public final class RateMath {
    private RateMath() {
    }

    /**
     * Rounds to the nearest integer, halves away from zero (2.5 gives 3, -2.5 gives -3).
     */
    public static int round(double value) {
        return (int) (value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5));
    }
}
