package app.document;

/**
 * Makes ranges between nodes.
 */
public final class RangeFactory {
    private RangeFactory() {
    }

    /** The range from start to end, both included. */
    public static RangeSpec create(Node3 start, Node3 end) {
        return new RangeSpec(start, true, end, true);
    }
}
