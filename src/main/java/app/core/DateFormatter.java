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
}
