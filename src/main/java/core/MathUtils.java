package core;

/**
 * Numeric helpers for shape geometry: zero tests, rounding and angle normalization.
 */
public final class MathUtils {
    /** Values closer to zero than this count as zero. */
    public static final double EPSILON = 1e-10;

    private MathUtils() {
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    public static boolean isZeroInt(int value) {
        return value == 0;
    }

    /** The whole part of value, rounded toward zero. */
    public static double truncate(double value) {
        return value < 0 ? Math.ceil(value) : Math.floor(value);
    }

    /** The nearest int, halves away from zero. */
    public static int roundToInt(double value) {
        return (int) (value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5));
    }

    /** The logarithm of value in the given base (app.core.MathUtil.log). */
    public static double log(double value, double base) {
        return app.core.MathUtil.log(value, base);
    }

    /**
     * Whether a and b differ by no more than float rounding: at most 1e-5 of the larger (or of 1
     * for values under 1).
     */
    public static boolean isClose(double a, double b) {
        return Math.abs(a - b) <= 1e-5 * Math.max(1.0, Math.max(Math.abs(a), Math.abs(b)));
    }

    /** The angle in degrees brought into [0, 360); -90 gives 270 and 450 gives 90. */
    public static double normalizeAngle(double angle) {
        double result = angle % 360.0;
        return result < 0 ? result + 360.0 : result;
    }
}
