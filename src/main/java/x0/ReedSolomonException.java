package x0;

/**
 * Thrown when a Reed-Solomon code word has more errors than the decoder can correct.
 */
public final class ReedSolomonException extends Exception {
    public ReedSolomonException(String message) {
        super(message);
    }
}
