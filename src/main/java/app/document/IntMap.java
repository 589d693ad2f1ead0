package app.document;

/**
 * Values by integer key written into an attribute store, such as the run format behind a font
 * view (FontSettings.properties).
 */
public final class IntMap {
    public final ConfigSource store;

    public IntMap(ConfigSource store) {
        this.store = store;
    }

    /** Sets key to a number. */
    public void setDouble(int key, double value) {
        store.set(key, value);
    }
}
