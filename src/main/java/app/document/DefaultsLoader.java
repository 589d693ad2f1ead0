package app.document;

/**
 * Loads the library-wide defaults (GlobalDefaults) the first time a document needs them.
 */
public final class DefaultsLoader {
    private DefaultsLoader() {
    }

    /** Loads the defaults unless they are loaded: the default font size of 10 points (20 half points). */
    public static void load() {
        GlobalDefaults defaults = GlobalDefaults.INSTANCE;
        synchronized (defaults) {
            if (!defaults.loaded) {
                defaults.runDefaults.setFontSize(FontSettings.DEFAULT_HALF_POINTS);
                defaults.loaded = true;
            }
        }
    }
}
