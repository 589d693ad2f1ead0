package app.core;

/**
 * Thrown when the padding of a decrypted block is not what its padding scheme writes.
 */
public class PaddingException extends Exception {
    public PaddingException(String message) {
        super(message);
    }
}
