package app.core;

/**
 * Holds the shared XML reading settings, created on first use.
 */
public final class XmlDefaults {
    public static final LazyValue<XmlSettings> settings = new LazyValue<>(XmlSettings::new);

    private XmlDefaults() {
    }
}
