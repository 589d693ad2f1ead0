package app.document;

/**
 * Walks the nodes of a range in document order, each container before its children.
 */
public final class RangeNodeIterator {
    public final RangeSpec range;
    private DocNode next;

    public RangeNodeIterator(RangeSpec range) {
        this.range = range;
        this.next = TextReader.first(range);
    }

    public boolean hasNext() {
        return next != null;
    }

    /** The next node of the range; null once there is none. */
    public DocNode nextNode() {
        DocNode node = next;
        if (node != null) {
            next = TextReader.after(node, range);
        }
        return node;
    }
}
