package app.errors;

/**
 * Thrown when a property that is set after construction is read before it was set.
 */
public class UninitializedPropertyException extends RuntimeException {
    public UninitializedPropertyException(String message) {
        super(message);
    }
}
