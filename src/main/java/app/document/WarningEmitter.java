package app.document;

/**
 * Passes a warning to a callback.
 */
public final class WarningEmitter {
    private WarningEmitter() {
    }

    public static void emit(int type, int source, String description, WarningCallback callback) {
        callback.warning(type, source, description);
    }
}
