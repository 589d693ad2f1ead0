package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Logarithms and decimal rounding.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** The logarithm of value in the given base. */
    public static double log(double value, double base) {
        return Math.log(value) / Math.log(base);
    }

    /**
     * Rounds value to the given number of decimals; mode 1 rounds halves away from zero, any other
     * mode rounds halves to even.
     */
    public static double round(double value, int decimals, int mode) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        RoundingMode rounding = mode == 1 ? RoundingMode.HALF_UP : RoundingMode.HALF_EVEN;
        return new BigDecimal(value).setScale(decimals, rounding).doubleValue();
    }

    /** Whether a and b are equal, allowing for rounding error (DoubleUtils.equal). */
    public static boolean equal(double a, double b) {
        return DoubleUtils.equal(a, b);
    }

    /** Whether a is below b or equal to it, allowing for rounding error. */
    public static boolean lessOrEqual(float a, float b) {
        return a < b || DoubleUtils.equal(a, b);
    }

    /** -1, 0 or 1 by the sign of value; NaN gives 0. */
    public static int sign(double value) {
        return value > 0 ? 1 : value < 0 ? -1 : 0;
    }

    /** The nearest int to value; halves round away from zero (2.5 gives 3, -2.5 gives -3). */
    public static int roundToInt(double value) {
        return (int) (value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5));
    }

    /** The angle in degrees brought into [0, 360). */
    public static double normalize(double degrees) {
        double angle = degrees % 360.0;
        return angle < 0 ? angle + 360.0 : angle;
    }

    /** Whether the angle in degrees is neither horizontal nor vertical: not a multiple of 90. */
    public static boolean isTilted(double degrees) {
        double rest = normalize(degrees) % 90.0;
        return !equal(rest, 0.0) && !equal(rest, 90.0);
    }

    /** value rounded up to a whole multiple of multiple (16 gives 16, 17 gives 32 for 16). */
    public static long roundUp(long value, int multiple) {
        return (value + multiple - 1) / multiple * multiple;
    }
}
