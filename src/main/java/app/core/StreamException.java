package app.core;

/**
 * An error in the XML stream being read.
 */
public class StreamException extends Exception {
    public StreamException(String message) {
        super(message);
    }
}
