package app.core;

/**
 * The refusals of approved-only mode.
 */
public final class ApprovedModeChecks {
    private ApprovedModeChecks() {
    }

    /** Refuses the operation: throws an AlgorithmRestrictionException with message. */
    public static void reject(String message) {
        throw new AlgorithmRestrictionException(message, null);
    }
}
