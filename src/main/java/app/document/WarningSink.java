package app.document;

/**
 * Passes a warning to a document's warning callback.
 */
public final class WarningSink {
    private WarningSink() {
    }

    /** Hands the warning to the callback; a null callback drops it. */
    public static void report(int type, int source, String description, WarningCallback callback) {
        if (callback != null) {
            callback.warning(type, source, description);
        }
    }
}
