package app.document;

/**
 * A range of document nodes between two boundaries. Each boundary names a node and whether that
 * node itself belongs to the range.
 */
public class RangeSpec {
    /** The boundaries; normalize may replace them. */
    public Position start;
    public Position end;
    /** The first and last table column a column range covers; -1 when it covers whole rows. */
    public int firstColumn = -1;
    public int lastColumn = -1;

    public RangeSpec(DocNode startNode, boolean startInclusive, DocNode endNode, boolean endInclusive) {
        this.start = new Position(startNode, startInclusive);
        this.end = new Position(endNode, endInclusive);
    }

    /** Whether both boundaries are the same point: one node, excluded at both ends. */
    public boolean isCollapsed() {
        return start.node == end.node && !start.inclusive && !end.inclusive;
    }

    /** Whether no node lies in the range: it is collapsed, or its excluded ends are neighbours. */
    public boolean isEmpty() {
        if (isCollapsed()) {
            return true;
        }
        return !start.inclusive && !end.inclusive && start.node != null && start.node.nextSibling == end.node;
    }

    /** Whether the range covers table columns rather than whole rows. */
    public boolean isColumnRange() {
        return firstColumn >= 0;
    }

    /**
     * The range with both boundaries moved count nodes on in document order; a boundary that runs
     * past the end of the tree gets no node.
     */
    public RangeSpec offset(int count) {
        DocNode first = start.node;
        DocNode last = end.node;
        for (int i = 0; i < count; i++) {
            first = first != null ? first.getNextNode() : null;
            last = last != null ? last.getNextNode() : null;
        }
        RangeSpec moved = new RangeSpec(first, start.inclusive, last, end.inclusive);
        moved.firstColumn = firstColumn;
        moved.lastColumn = lastColumn;
        return moved;
    }

    /**
     * Makes the boundaries inclusive where it can, in place: an excluded start moves on to its
     * next sibling, an excluded end back to its previous sibling. A boundary without that sibling
     * stays as it is.
     */
    public void normalize() {
        if (!start.inclusive && start.node != null && start.node.nextSibling != null) {
            start = new Position(start.node.nextSibling, true);
        }
        if (!end.inclusive && end.node != null && end.node.previousSibling != null) {
            end = new Position(end.node.previousSibling, true);
        }
    }

    /** One boundary of a range. */
    public static final class Position {
        public final DocNode node;
        /** Whether the node itself is part of the range. */
        public final boolean inclusive;

        public Position(DocNode node, boolean inclusive) {
            this.node = node;
            this.inclusive = inclusive;
        }

        /** As a start: whether the boundary lies after its node, which the range then excludes. */
        public boolean isAfter() {
            return !inclusive;
        }

        /** As an end: whether the boundary lies before its node, which the range then excludes. */
        public boolean isBefore() {
            return !inclusive;
        }
    }

    /** Whether the range no longer points into a document: a bound is gone or was taken out of its tree. */
    public boolean isInvalid() {
        return start == null || end == null || start.node == null || end.node == null
                || start.node.getParentNode() == null || end.node.getParentNode() == null;
    }

    /** Lets go of the range's nodes once it has been used; the range is invalid afterwards. */
    public void release() {
        start = null;
        end = null;
    }

    /** The part the range's nodes belong to. */
    public DocumentPart getDocument() {
        return (start.node != null ? start.node : end.node).getDocument();
    }
}
