package app.core;

/**
 * A failure that carries a numeric code telling callers what kind of failure it is.
 */
public class CodedException extends RuntimeException {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
