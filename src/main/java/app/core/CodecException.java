package app.core;

/**
 * Thrown when encoding or decoding fails; kind is 1 for decoding and 0 for encoding.
 */
public class CodecException extends IllegalStateException {
    public final int kind;

    public CodecException(String message, Throwable cause, int kind) {
        super(message, cause);
        this.kind = kind;
    }
}
