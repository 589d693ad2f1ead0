package app.core;

/**
 * The messages of the approved-only mode checks.
 */
public final class ApprovalErrors {
    private ApprovalErrors() {
    }

    /** A signature was asked for without a digest, which approved-only mode does not allow. */
    public static final String nullDigestNotAllowed = "A null digest is not allowed in approved-only mode";
}
