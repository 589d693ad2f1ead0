package app.core;

/**
 * Comparisons of double values used by style equality.
 */
public final class DoubleUtils {
    /** Values closer than this are equal. */
    public static final double EPSILON = 1e-9;

    private DoubleUtils() {
    }

    /** Equal within EPSILON (relative for large values); NaN equals NaN. */
    public static boolean equal(double a, double b) {
        if (a == b || Double.isNaN(a) && Double.isNaN(b)) {
            return true;
        }
        return Math.abs(a - b) <= EPSILON * Math.max(1.0, Math.max(Math.abs(a), Math.abs(b)));
    }

    /** Whether a is below b or equal to it within EPSILON. */
    public static boolean lessOrEqual(double a, double b) {
        return a < b || equal(a, b);
    }

    /** Bit-exact equality, where NaN equals NaN and 0.0 differs from -0.0. */
    public static boolean equalsExact(double a, double b) {
        return Double.doubleToLongBits(a) == Double.doubleToLongBits(b);
    }

    /**
     * True for the default line style transform: no width, margins, offset or corner radius, and
     * unit scale on both axes.
     */
    public static boolean isDefaultTransform(double lineWidth, double innerMargin, double offset, double outerMargin,
            double cornerRadius, double scaleX, double scaleY) {
        return equal(lineWidth, 0) && equal(innerMargin, 0) && equal(offset, 0) && equal(outerMargin, 0)
                && equal(cornerRadius, 0) && equal(scaleX, 1) && equal(scaleY, 1);
    }
}
