package app.core;

/**
 * Thrown by {@link XmlTextWriter} when a call would make the output malformed, such as ending an
 * element that is not open.
 */
public class XmlWriteException extends RuntimeException {
    public XmlWriteException(String message) {
        super(message);
    }
}
