package app.core;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Formats numbers for composite formatting; the item format is a standard numeric format such as
 * "N2", "F0", "D4" or "X".
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** The number formatted by the item format; null or empty gives the plain value. */
    public static String format(Object number, String itemFormat) {
        Number n = (Number) number;
        if (itemFormat == null || itemFormat.length() == 0) {
            return n.toString();
        }
        char kind = Character.toUpperCase(itemFormat.charAt(0));
        int digits = -1;
        if (itemFormat.length() > 1) {
            try {
                digits = Integer.parseInt(itemFormat.substring(1));
            } catch (NumberFormatException e) {
                return new java.text.DecimalFormat(itemFormat).format(n);
            }
        }
        switch (kind) {
            case 'D':
                return String.format(Locale.ROOT, "%0" + Math.max(digits, 1) + "d", n.longValue());
            case 'X':
                String hex = Long.toHexString(n.longValue());
                StringBuilder sb = new StringBuilder();
                for (int i = hex.length(); i < digits; i++) sb.append('0');
                sb.append(hex);
                return itemFormat.charAt(0) == 'X' ? sb.toString().toUpperCase(Locale.ROOT) : sb.toString();
            case 'F':
                return new BigDecimal(n.toString()).setScale(digits < 0 ? 2 : digits, java.math.RoundingMode.HALF_UP).toPlainString();
            case 'N':
                return String.format(Locale.ROOT, "%,." + (digits < 0 ? 2 : digits) + "f", n.doubleValue());
            default:
                return new java.text.DecimalFormat(itemFormat).format(n);
        }
    }
}
