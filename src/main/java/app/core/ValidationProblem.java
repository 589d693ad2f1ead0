package app.core;

/**
 * A problem a validator found: where, what, how severe, and which validator reported it.
 */
public final class ValidationProblem {
    /** The severity of an error. */
    public static final int ERROR = 2;

    public final StreamLocation location;
    public final String message;
    public final int severity;
    public ProblemSource reporter;

    public ValidationProblem(StreamLocation location, String message, int severity) {
        this.location = location;
        this.message = message;
        this.severity = severity;
    }
}
