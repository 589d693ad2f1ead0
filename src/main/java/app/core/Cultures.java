package app.core;

import app.document.LocaleInfo;
import java.util.Locale;

/**
 * The culture of the default locale, made on first use.
 */
public final class Cultures {
    public static final LazyValue<Culture> current =
            new LazyValue<>(() -> new Culture(new LocaleInfo(Locale.getDefault())));

    private Cultures() {
    }
}
