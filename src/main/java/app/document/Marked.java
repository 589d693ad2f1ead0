package app.document;

/**
 * A marker in a frame's chain (entry type 8), carrying the rule it applies.
 */
public final class Marked implements FrameCursor, Marker {
    /** The rule the marker applies (a Rule), or null. */
    public Object rule;
    public FrameCursor next;

    @Override
    public int getCursorType() {
        return 8;
    }

    @Override
    public FrameCursor getNext() {
        return next;
    }
}
