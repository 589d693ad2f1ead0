package app.document;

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
}
