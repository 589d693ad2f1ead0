package app.logging;

/**
 * A named channel of diagnostic messages; callers check muted before they build a message.
 */
public final class LogChannel {
    public final String name;
    /** True while messages on this channel are dropped. */
    public boolean muted;

    public LogChannel(String name, boolean muted) {
        this.name = name;
        this.muted = muted;
    }

    /** A short name for an object in a message: its class and identity, as in "Cell@1b6d3586". */
    public static String describe(Object item) {
        if (item == null) {
            return "null";
        }
        return item.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(item));
    }
}
