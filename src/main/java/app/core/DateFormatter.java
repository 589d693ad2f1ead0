package app.core;

import java.util.Locale;

/**
 * Formats dates for XML output, with the format settings of the current thread.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** The format settings of the current thread; invariant unless a thread sets its own. */
    public static final ThreadLocal<FormatProvider> formatProvider =
            ThreadLocal.withInitial(() -> new FormatProvider(Locale.ROOT));

    /** The date as an XML date, yyyy-MM-dd. */
    public static String format(DateValue date) {
        return date.format("yyyy-MM-dd");
    }

    /** The date as an XML date and time (W3C form, UTC), such as 2024-05-01T00:00:00Z. */
    public static String formatDateTime(DateValue date) {
        return date.format("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    /** A number in invariant digits that reads back as the same double, such as 0.5 or 12. */
    public static String formatDouble(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }

    /** A whole number in invariant digits, as names and counters are written. */
    public static String format(int value) {
        return Integer.toString(value);
    }

    /** A whole number written in invariant digits, such as a count in a field switch; fails on other text. */
    public static int parseInt(String text) {
        return Integer.parseInt(text.trim());
    }

    /**
     * The list separator of the current thread's format settings: ';' where the decimal separator
     * is a comma, otherwise ','.
     */
    public static char listSeparator() {
        Locale locale = formatProvider.get().locale;
        return java.text.DecimalFormatSymbols.getInstance(locale).getDecimalSeparator() == ',' ? ';' : ',';
    }

    /**
     * The RGB value (0xRRGGBB) of a hex color such as "FF8000" or "#ff8000"; a short "#f80" form
     * doubles each digit. Text that is not a hex color gives 0 (black).
     */
    public static int parseHexColor(String text) {
        if (text == null) {
            return 0;
        }
        String hex = text.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.length() == 3) {
            hex = new StringBuilder().append(hex.charAt(0)).append(hex.charAt(0)).append(hex.charAt(1))
                    .append(hex.charAt(1)).append(hex.charAt(2)).append(hex.charAt(2)).toString();
        }
        if (hex.length() != 6) {
            return 0;
        }
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The low byte of the value as two upper-case hex digits, such as "0A". */
    public static String formatHexByte(int value) {
        return String.format(java.util.Locale.ROOT, "%02X", value & 0xff);
    }

    /** The value as (at least) four upper-case hex digits, such as "5024". */
    public static String toHex(int value) {
        return String.format(java.util.Locale.ROOT, "%04X", value);
    }

    /** The value as eight upper-case hex digits, such as "0000007A". */
    public static String toHex8(int value) {
        return String.format(java.util.Locale.ROOT, "%08X", value);
    }

    /** The character's code as four upper-case hex digits, such as "002E". */
    public static String formatHexChar(char c) {
        return String.format(java.util.Locale.ROOT, "%04X", (int) c);
    }

    /** The date and time in the W3C form used by XML attributes, such as 2020-01-31T00:00:00Z. */
    public static String toXmlDateTime(DateValue date) {
        return date.format("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }
}
