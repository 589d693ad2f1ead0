package app.document;

/**
 * A record of an operation: a number and what it is, kind 1 a value, 2 a target on the current
 * operation, 3 an index, 4 a target on another operation.
 */
public class OperationItem {
    public final int value;
    public final int kind;

    public OperationItem(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
