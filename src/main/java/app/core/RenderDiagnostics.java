package app.core;

/**
 * Where a metafile renderer reports what it cannot draw as asked, and whether it has done so.
 */
public final class RenderDiagnostics {
    /** Receives the warnings. */
    public Log logger;
    /** Whether a warning was raised. */
    public boolean hasWarnings;

    public RenderDiagnostics(Log logger) {
        this.logger = logger;
    }
}
