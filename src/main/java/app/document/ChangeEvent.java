package app.document;

/**
 * A change of the content a layout box shows; the box lays itself out again.
 */
public class ChangeEvent {
    /** What changed. */
    public final Object source;

    public ChangeEvent(Object source) {
        this.source = source;
    }
}
