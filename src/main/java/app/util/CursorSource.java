package app.util;

import app.document.DocNode;

/**
 * A source of the characters and nodes of a document range, read one position at a time: the
 * node and character at the position, what kind of position it is and the languages of its text.
 */
public interface CursorSource {
    /** The node at the current position, or null before the first move. */
    DocNode current();

    /** The kind of the current position (text, another node, a space, a field boundary, ...). */
    int getState();

    /** The step that leads from the current position to the next one. */
    Step nextItem();

    /** Whether the source ran past the end of its range. */
    boolean isDone();

    /** Moves to the next position that is reported; false once the range is used up. */
    boolean advance();

    /** The locale id (LCID) of the current node's text; 1024 (neutral) when it has none. */
    int getWidth();

    /** The East Asian locale id of the current node's text; 1024 (neutral) when it has none. */
    int getHeight();

    /** Whether the position is the end of its node rather than its start. */
    boolean isEnd();

    /** Whether the current node's text runs right to left. */
    boolean isLeaf();

    /** The character at the current position of a text node. */
    char currentChar();

    /** The complex script locale id of the current node's text; 1024 (neutral) when it has none. */
    int getDepth();

    /** A step from one position to a node: forward to its start, or backward to its end. */
    final class Step {
        public final DocNode node;
        /** Whether the step goes forward (to the node's start) or backward (to its end). */
        public final boolean forward;

        private Step(DocNode node, boolean forward) {
            this.node = node;
            this.forward = forward;
        }

        public static Step forward(DocNode node) {
            return new Step(node, true);
        }

        public static Step backward(DocNode node) {
            return new Step(node, false);
        }
    }
}
