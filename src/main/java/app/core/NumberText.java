package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as text for CSS and markup.
 */
public final class NumberText {
    private NumberText() {
    }

    /** value with at most decimals decimals, without trailing zeros or exponent: 1.50 gives "1.5". */
    public static String format(float value, int decimals) {
        String text = new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    /** value with at most two decimals, as format(value, 2). */
    public static String format(double value) {
        return format((float) value, 2);
    }
}
