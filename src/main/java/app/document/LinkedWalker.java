package app.document;

/**
 * Walks a document's nodes in document order, forward or backward, stopping at the start and
 * end of each node (a container's start comes before its children, its end after them).
 */
public final class LinkedWalker {
    /** The node the walker stands at, or null when it is not a node a typed item list hands out. */
    public TypedNode current;
    private DocNode node;
    /** Whether the walker stands at the node's end rather than its start. */
    private boolean atEnd;

    private LinkedWalker(TypedNode node, boolean atEnd) {
        this.current = node;
        this.node = (DocNode) node;
        this.atEnd = atEnd;
    }

    /** A walker at the start of node: going forward it enters node's children. */
    public static LinkedWalker fromNode(TypedNode node) {
        return new LinkedWalker(node, false);
    }

    /** A walker at the end of node: going forward it moves on to node's next sibling. */
    public static LinkedWalker fromNeighbor(TypedNode node) {
        return new LinkedWalker(node, true);
    }

    /**
     * Moves to the next start or end (previous, when not forward) that stopAtStart or stopAtEnd
     * asks for, entering containers when enterChildren is set (else stepping over them whole).
     * The walk stays below root (null for the whole document) unless leaveRoot is set. False,
     * with the walker where it stopped, once nothing is left.
     */
    public boolean advance(DocNode root, boolean forward, boolean enterChildren, boolean stopAtStart, boolean stopAtEnd,
                           boolean leaveRoot) {
        while (step(root, forward, enterChildren, leaveRoot)) {
            if (atEnd ? stopAtEnd : stopAtStart) {
                current = node instanceof TypedNode ? (TypedNode) node : null;
                return true;
            }
        }
        return false;
    }

    private boolean step(DocNode root, boolean forward, boolean enterChildren, boolean leaveRoot) {
        if (forward != atEnd) {
            // Into the node: its first (or last) child, else its other boundary.
            DocNode child = null;
            if (enterChildren && node instanceof ContainerNode) {
                child = forward ? ((ContainerNode<?>) node).firstChild : ((ContainerNode<?>) node).lastChild;
            }
            if (child != null) {
                node = child;
            } else {
                atEnd = forward;
            }
            return true;
        }
        // Out of the node: to its sibling, else to the parent's boundary.
        DocNode sibling = forward ? node.nextSibling : node.previousSibling;
        if (sibling != null) {
            node = sibling;
            atEnd = !forward;
            return true;
        }
        DocNode parent = node.parentNode;
        if (parent == null || parent == root && !leaveRoot) {
            return false;
        }
        node = parent;
        return true;
    }
}
