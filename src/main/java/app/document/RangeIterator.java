package app.document;

/**
 * Walks the nodes of a range in document order (a container before its children). It can stop
 * at each character position of a text run (node type 21): offsets 0 to the text's length, the
 * last being the position at the run's end.
 */
public final class RangeIterator {
    /** Where the walk stands: a node and, in a text run, the offset of a character. */
    public static final class Cursor {
        public DocNode node;
        public int offset;

        /** Whether the cursor stands after the node's last character (always, for a node without text). */
        public boolean isAtEnd() {
            return offset >= textLength(node);
        }
    }

    public final RangeSpec range;
    public final Cursor cursor = new Cursor();
    private boolean started;
    private boolean passedEnd;

    public RangeIterator(RangeSpec range) {
        this.range = range;
    }

    /** The node the walk stands at; null before the first move and after the last. */
    public DocNode current() {
        return cursor.node;
    }

    /** Moves on to the next node; false when the range has no more. The same as moveNext(false, true). */
    public boolean hasNext() {
        return moveNext(false, true);
    }

    /**
     * Moves on one step: with byChar set, to the next character position inside the current text
     * run before the next node; with skipEnds set, the position at a run's end is passed over
     * (a run without text is then passed over as a whole). False when the range has no more.
     */
    public boolean moveNext(boolean byChar, boolean skipEnds) {
        if (started && cursor.node == null) {
            return false;
        }
        if (started && byChar && cursor.offset < textLength(cursor.node)) {
            cursor.offset++;
            if (!skipEnds || !cursor.isAtEnd()) {
                return true;
            }
        }
        while (true) {
            DocNode next = nextNode();
            cursor.node = next;
            cursor.offset = 0;
            if (next == null) {
                return false;
            }
            if (!skipEnds || !(next instanceof TextRun) || !cursor.isAtEnd()) {
                return true;
            }
        }
    }

    /** The node after the current one, or null when it would leave the range. */
    private DocNode nextNode() {
        DocNode next;
        if (!started) {
            started = true;
            DocNode first = range.start.node;
            if (first == null) {
                return null;
            }
            next = range.start.inclusive ? first : after(first);
        } else {
            next = cursor.node.getNextNode();
        }
        return withinEnd(next);
    }

    /** node, or null when the walk has gone past the range's end with it. */
    private DocNode withinEnd(DocNode node) {
        DocNode end = range.end.node;
        if (node == null || end == null) {
            return node;
        }
        if (node == end) {
            if (!range.end.inclusive) {
                return null;
            }
            passedEnd = true;
            return node;
        }
        // After an included end node only its own descendants are still in the range.
        if (passedEnd && !node.isDescendantOf(end)) {
            return null;
        }
        return node;
    }

    /** The first node after node and everything inside it, or null at the end of the tree. */
    private static DocNode after(DocNode node) {
        for (DocNode n = node; n != null; n = n.parentNode) {
            if (n.nextSibling != null) {
                return n.nextSibling;
            }
        }
        return null;
    }

    /** The length of a text run's text; 0 for any other node. */
    private static int textLength(DocNode node) {
        return node instanceof TextRun ? ((TextRun) node).text.length() : 0;
    }
}
