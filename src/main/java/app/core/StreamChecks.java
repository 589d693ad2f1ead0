package app.core;

/**
 * Checks made before long stream loops: the work stops when the current thread has been
 * interrupted.
 */
public final class StreamChecks {
    private StreamChecks() {
    }

    /** Throws IllegalStateException before writing when the current thread was interrupted. */
    public static void checkWritable() {
        if (Thread.currentThread().isInterrupted()) {
            throw new IllegalStateException("Stream write interrupted.");
        }
    }

    /** Throws IllegalStateException before reading when the current thread was interrupted. */
    public static void checkReadable() {
        if (Thread.currentThread().isInterrupted()) {
            throw new IllegalStateException("Stream read interrupted.");
        }
    }
}
