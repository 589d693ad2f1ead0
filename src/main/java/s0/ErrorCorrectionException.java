package s0;

/**
 * Thrown when a barcode's error correction finds more errors than it can repair.
 */
public final class ErrorCorrectionException extends Exception {
    private static final ErrorCorrectionException INSTANCE = new ErrorCorrectionException();

    /** The shared instance; it carries no stack trace, as the failure is an expected outcome. */
    public static ErrorCorrectionException k() {
        return INSTANCE;
    }

    private ErrorCorrectionException() {
        super(null, null, false, false);
    }
}
