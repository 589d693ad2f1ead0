package app.document;

/**
 * The base of every node of the document tree: the part it belongs to, its kind, copying, and
 * the visitor protocol. A visitor callback answers 0 to go on, 1 to skip the node and 2 to stop.
 */
public abstract class Node3 implements Cloneable {
    /** Visitor answer: go on. */
    public static final int CONTINUE = 0;
    /** Visitor answer: skip this node and its children. */
    public static final int SKIP = 1;
    /** Visitor answer: stop the walk. */
    public static final int STOP = 2;

    /** The document part the node belongs to, or null. */
    public DocumentPart part;

    public Node3() {
    }

    public Node3(DocumentPart part) {
        this.part = part;
    }

    /** Whether the walk goes on after a visitor answered result. */
    public static boolean shouldContinue(int result) {
        return result != STOP;
    }

    /** Whether a filter's answer accepts the node. */
    public static boolean isMatch(int result) {
        return result == CONTINUE;
    }

    /** Whether a visitor's answer leaves the node visible, that is, not skipped. */
    public static boolean isVisible(int result) {
        return result != SKIP;
    }

    /** The node kind; 0 for a plain node. */
    public int getKind() {
        return 0;
    }

    /** Changes the kind where the node keeps it; plain nodes have a fixed kind. */
    public void setKind(int kind) {
        throw new IllegalStateException("The kind of this node cannot be changed.");
    }

    /** The node type used by type checks; the kind unless a subclass says otherwise. */
    public int getType() {
        return getKind();
    }

    /** The type code a container checks its children against; the same as the type. */
    public int getTypeCode() {
        return getType();
    }

    /**
     * Visits the node: its entry callback, then its exit callback. Returns false as soon as the
     * visitor asks to stop.
     */
    public boolean accept(NodeVisitor visitor) {
        if (!shouldContinue(acceptFirstPass(visitor))) {
            return false;
        }
        return shouldContinue(acceptSecondPass(visitor));
    }

    /** The visitor's entry callback for this node; a node without one lets the walk go on. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return CONTINUE;
    }

    /** The visitor's exit callback for this node; a node without one lets the walk go on. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return CONTINUE;
    }

    /** A copy of the node; nodes without children copy their fields only. */
    public Node3 copy(boolean deep, NodeChangeListener listener) {
        try {
            return (Node3) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
