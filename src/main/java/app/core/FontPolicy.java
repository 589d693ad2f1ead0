package app.core;

/**
 * Process-wide switches for optional font features.
 */
public final class FontPolicy {
    /** Whether special features may be added to fonts from unknown families. */
    public static volatile boolean enabled = true;
    /** Whether font handling is restricted to the basic features. */
    public static volatile boolean restricted;

    private FontPolicy() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isRestricted() {
        return restricted;
    }
}
