package app.core;

/**
 * Thrown when an XML document or one of its external parts cannot be read or written.
 */
public class WriteException extends RuntimeException {

    public WriteException(String message) {
        super(message);
    }
}
