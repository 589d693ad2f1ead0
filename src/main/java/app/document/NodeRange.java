package app.document;

/**
 * A range of the document between two nodes, each end included or not.
 */
public class NodeRange {
    public final Object start;
    public final boolean startIncluded;
    public final Object end;
    public final boolean endIncluded;

    public NodeRange(Object start, boolean startIncluded, Object end, boolean endIncluded) {
        this.start = start;
        this.startIncluded = startIncluded;
        this.end = end;
        this.endIncluded = endIncluded;
    }
}
