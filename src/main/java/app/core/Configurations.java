package app.core;

/**
 * The shared default configuration.
 */
public final class Configurations {
    private Configurations() {
    }

    /** The configuration components use until they are given their own. */
    public static final Configuration DEFAULT = new Configuration();
}
