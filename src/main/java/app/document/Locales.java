package app.document;

import app.core.Culture;

/**
 * The locale texts are formatted for, per thread.
 */
public final class Locales {
    /** The current thread's locale; starts as the default locale. */
    public static final ThreadLocal<LocaleInfo> current = new ThreadLocal<LocaleInfo>() {
        @Override
        protected LocaleInfo initialValue() {
            return new LocaleInfo(java.util.Locale.getDefault());
        }
    };

    private Locales() {
    }

    /** The culture of the current thread's locale. */
    public static Culture currentCulture() {
        return new Culture(current.get());
    }
}
