package app.document;

/**
 * Walks the nodes of a range in document order (a container before its children), from its
 * start to its end, each end taken or not as the range says.
 */
public final class NodeRangeIterator {
    public final NodeRange range;
    private DocNode next;

    public NodeRangeIterator(NodeRange range) {
        this.range = range;
        DocNode start = (DocNode) range.start;
        next = range.startIncluded || start == range.end ? start : start.getNextNode();
        if (next == range.end && !range.endIncluded) {
            next = null;
        }
    }

    public boolean hasNext() {
        return next != null;
    }

    /** The next node of the range; null after the last. */
    public DocNode nextNode() {
        DocNode node = next;
        if (node == null || node == range.end) {
            next = null;
        } else {
            next = node.getNextNode();
            if (next == range.end && !range.endIncluded) {
                next = null;
            }
        }
        return node;
    }
}
