package app.core;

/**
 * Whether the crypto code runs in approved-only mode, in which unapproved key sizes and
 * unhashed signatures are refused. The mode is on when the system property
 * "app.core.approvedOnly" is "true".
 */
public final class ApprovalMode {
    /** The system property that turns the mode on. */
    public static final String PROPERTY = "app.core.approvedOnly";

    private ApprovalMode() {
    }

    public static boolean isApprovedOnly() {
        return Boolean.getBoolean(PROPERTY);
    }
}
