package app.core;

/**
 * The format context of the current thread, for code that formats without one passed in.
 */
public final class FormatContexts {
    /** Holds null on a thread that has not set a context. */
    public static final ThreadLocal<FormatContext> current = new ThreadLocal<>();

    private FormatContexts() {
    }
}
