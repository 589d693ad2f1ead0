package app.convert;

/**
 * Thrown when a value cannot be converted to the requested type, for example because it is out
 * of range.
 */
public class ConversionException extends RuntimeException {

    public ConversionException(String message) {
        super(message);
    }
}
