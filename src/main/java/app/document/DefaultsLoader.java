package app.document;

/**
 * Loads the library-wide defaults (GlobalDefaults) the first time a document needs them: the
 * defaults the keyed attribute stores fall back to.
 */
public final class DefaultsLoader {
    private DefaultsLoader() {
    }

    /**
     * Loads the defaults unless they are loaded: a cell spans one grid column and is merged
     * neither horizontally (3030) nor vertically (3040).
     */
    public static void load() {
        GlobalDefaults defaults = GlobalDefaults.INSTANCE;
        synchronized (defaults) {
            if (!defaults.loaded) {
                AttributeStore.defaults.put(AttributeStore.CELL_SPAN, 1);
                AttributeStore.defaults.put(3030, 0);
                AttributeStore.defaults.put(AttributeStore.CELL_MERGE, 0);
                defaults.loaded = true;
            }
        }
    }
}
