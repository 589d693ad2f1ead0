package j;

/**
 * A recorded drawing operation: one thing drawn (its source) in its graphics state.
 */
public class DrawOperation extends RecordedElement {
    public DrawOperation() {
    }

    public DrawOperation(Object source, DrawingState state) {
        this.source = source;
        this.d = state;
    }
}
