package app.document;

import app.util.CursorSource.Step;

/**
 * A cursor over the positions of a node range in document order: a container has a position at
 * its start and one at its end, a text run (type 21) one position per character, any other node
 * one position. It starts before the range and moves one position at a time.
 */
public final class TreeCursor {
    /** The range the cursor walks. */
    public final RangeSpec range;
    /** Where the cursor stands. */
    public final Pointer pointer = new Pointer();
    private boolean started;
    private boolean finished;

    public TreeCursor(RangeSpec range) {
        this.range = range;
    }

    /** The node at the cursor, or null before the first move. */
    public DocNode current() {
        return pointer.node;
    }

    /**
     * Moves to the next position in the given direction; with wholeNode a text run is left at once
     * rather than character by character. False once the cursor runs out of the range, where it
     * then stays.
     */
    public boolean move(boolean forward, boolean wholeNode) {
        if (finished) {
            return false;
        }
        Pointer p = pointer;
        if (!started) {
            started = true;
            RangeSpec.Position from = forward ? range.start : range.end;
            if (from == null || from.node == null) {
                finished = true;
                return false;
            }
            p.forward = forward;
            if (from.inclusive) {
                p.set(from.node, !forward, forward ? 0 : lastIndex(from.node));
                return checkArrival();
            }
            // An excluded boundary node is passed as a whole: the cursor starts on its far side.
            p.set(from.node, forward, forward ? lastIndex(from.node) : 0);
            return stepFrom(true);
        }
        p.forward = forward;
        return stepFrom(wholeNode);
    }

    /** Steps from the pointer's position in its direction, then checks the range. */
    private boolean stepFrom(boolean wholeNode) {
        Pointer p = pointer;
        RangeSpec.Position last = p.forward ? range.end : range.start;
        DocNode node = p.node;
        int length = textLength(node);
        if (length > 0 && !wholeNode && (p.forward ? p.index + 1 < length : p.index > 0)) {
            p.index += p.forward ? 1 : -1;
            return true;
        }
        boolean container = node instanceof ContainerNode;
        // Leaving the last node of an inclusive boundary leaves the range.
        boolean leavesNode = !container || p.atEnd == p.forward;
        if (leavesNode && last != null && last.inclusive && node == last.node) {
            return finish();
        }
        if (!leavesNode) {
            ContainerNode<?> parent = (ContainerNode<?>) node;
            DocNode child = p.forward ? parent.firstChild : parent.lastChild;
            if (child != null) {
                p.set(child, !p.forward, p.forward ? 0 : lastIndex(child));
            } else {
                p.set(node, p.forward, 0);
            }
        } else {
            DocNode sibling = p.forward ? node.nextSibling : node.previousSibling;
            if (sibling != null) {
                p.set(sibling, !p.forward, p.forward ? 0 : lastIndex(sibling));
            } else if (node.parentNode != null) {
                p.set(node.parentNode, p.forward, 0);
            } else {
                return finish();
            }
        }
        return checkArrival();
    }

    /** Arriving at an excluded boundary node leaves the range. */
    private boolean checkArrival() {
        RangeSpec.Position last = pointer.forward ? range.end : range.start;
        if (last != null && !last.inclusive && pointer.node == last.node) {
            return finish();
        }
        return true;
    }

    private boolean finish() {
        finished = true;
        return false;
    }

    private static int textLength(DocNode node) {
        return node instanceof TextRun ? ((TextRun) node).text.length() : 0;
    }

    private static int lastIndex(DocNode node) {
        return Math.max(0, textLength(node) - 1);
    }

    /** A position of the cursor: a node, which side of a container, and a character of a text run. */
    public static final class Pointer {
        public DocNode node;
        /** For a container: whether the position is its end. */
        public boolean atEnd;
        /** For a text run: the character at the position. */
        public int index;
        /** The direction of the last move. */
        public boolean forward = true;

        void set(DocNode node, boolean atEnd, int index) {
            this.node = node;
            this.atEnd = node instanceof ContainerNode && atEnd;
            this.index = index;
        }

        public boolean isForward() {
            return forward;
        }

        /** Whether the position is the end of a container. */
        public boolean isEnd() {
            return atEnd;
        }

        /** The step to the pointer's node in the direction of the last move. */
        public Step step() {
            return forward ? Step.forward(node) : Step.backward(node);
        }
    }
}
