package app.core;

/**
 * Arithmetic helpers for the polynomial solvers.
 */
public final class MathOps {
    private MathOps() {
    }

    /**
     * (z - x * y) / divisor; for a normalised cubic, scaledDifference(b, b, 3c, 3) is the depressed
     * cubic's p = c - b²/3.
     */
    public static double scaledDifference(double x, double y, double z, double divisor) {
        return (z - x * y) / divisor;
    }
}
