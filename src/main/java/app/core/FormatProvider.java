package app.core;

import java.util.Locale;

/**
 * The culture that numbers and dates are formatted for.
 */
public class FormatProvider {
    public final Locale locale;

    public FormatProvider(Locale locale) {
        this.locale = locale;
    }
}
