package app.document;

/**
 * The defaults every new document starts from, shared by the whole library; DefaultsLoader
 * loads them once.
 */
public final class GlobalDefaults {
    public static final GlobalDefaults INSTANCE = new GlobalDefaults();

    /** Whether the defaults were loaded. */
    public boolean loaded;
    /** The run format new text gets where a document sets none. */
    public final ConfigValues runDefaults = new ConfigValues();

    private GlobalDefaults() {
    }
}
