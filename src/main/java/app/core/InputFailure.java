/*
 * Exception carrying a message with the fixed code 2 for CodedException.
 */
package app.core;

public final class InputFailure extends CodedException {
    public InputFailure(String message) {
        super(message, 2);
    }
}
