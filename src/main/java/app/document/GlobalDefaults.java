package app.document;

/**
 * The library-wide state every new document starts from; DefaultsLoader loads it once.
 */
public final class GlobalDefaults {
    public static final GlobalDefaults INSTANCE = new GlobalDefaults();

    /** Whether the defaults were loaded. */
    public boolean loaded;

    private GlobalDefaults() {
    }
}
