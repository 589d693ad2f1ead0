package app.document;

import java.util.Locale;

/**
 * The locale used to format text for the current thread.
 */
public class LocaleInfo {
    public final Locale locale;

    public LocaleInfo(Locale locale) {
        this.locale = locale;
    }
}
