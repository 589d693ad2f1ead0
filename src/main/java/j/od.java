package j;

/**
 * A recorded drawing operation: one thing drawn (its source) in its graphics state.
 */
public class od extends id {
    public od() {
    }

    public od(Object source, qk state) {
        this.source = source;
        this.d = state;
    }
}
