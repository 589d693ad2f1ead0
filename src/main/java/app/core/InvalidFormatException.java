package app.core;

/**
 * Thrown when data is not in the format it is read as.
 */
public class InvalidFormatException extends IllegalArgumentException {
    public InvalidFormatException(String message) {
        super(message);
    }
}
