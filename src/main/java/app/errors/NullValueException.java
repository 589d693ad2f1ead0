package app.errors;

/**
 * Thrown where a value the code asserted to be non-null is null (FunctionTable.throwNullPointer).
 */
public class NullValueException extends NullPointerException {
    public NullValueException() {
        super();
    }
}
