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
}
