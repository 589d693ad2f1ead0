package app.document;

import java.util.Locale;

/**
 * The locale used to format text for the current thread.
 */
public class LocaleInfo {
    public final Locale locale;
    /** The locale's language tag, such as "fr-FR". */
    public final String name;

    public LocaleInfo(Locale locale) {
        this.locale = locale;
        this.name = locale.toLanguageTag();
    }
}
