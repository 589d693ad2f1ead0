package app.core;

/**
 * Thrown by an {@link XmlWriter} when the output would not be well-formed XML.
 */
public class XmlWriterException extends Exception {
    public XmlWriterException(String message) {
        super(message);
    }

    public XmlWriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
