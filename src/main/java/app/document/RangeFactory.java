package app.document;

/**
 * Makes ranges between nodes.
 */
public final class RangeFactory {
    private RangeFactory() {
    }

    /** The range from start to end, both included. */
    public static RangeSpec create(DocNode start, DocNode end) {
        return new RangeSpec(start, true, end, true);
    }
}
