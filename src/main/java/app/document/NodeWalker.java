package app.document;

/**
 * Walks the positions of a container, forward or backward. A leaf node is one position; a
 * container has a position at its start and one at its end. Walking forward, the end of a
 * container that was entered is its edge; walking backward, its start is. The end of the root
 * (its paragraph break, for a paragraph) is a position of its own, not an edge.
 */
public final class NodeWalker {
    /** The container the walk stays in. */
    public final ContainerNode<?> root;
    /** The node at the walk's position. */
    public DocNode node;
    /** Whether the position is at the end of node (for a container). */
    public boolean atEnd;
    /** The direction of the last step. */
    private boolean forward;

    private NodeWalker(ContainerNode<?> root, boolean atEnd, boolean forward) {
        this.root = root;
        this.node = root;
        this.atEnd = atEnd;
        this.forward = forward;
    }

    /** A walk that starts at the start of root. */
    public static NodeWalker forward(ContainerNode<?> root) {
        return new NodeWalker(root, false, true);
    }

    /** A walk that starts at the end of root. */
    public static NodeWalker backward(ContainerNode<?> root) {
        return new NodeWalker(root, true, false);
    }

    /**
     * Whether the position is the edge of a container: walking forward the end of one that was
     * entered (the root's end is not an edge), walking backward the start of one.
     */
    public boolean isAtEdge() {
        if (!(node instanceof ContainerNode)) {
            return false;
        }
        return forward ? atEnd && node != root : !atEnd;
    }

    /**
     * Moves to the next position in the given direction that is a stop and returns whether the
     * walk moved: false once it stands at the far side of root (its end walking forward, its start
     * walking backward), or at filter (a node to stop at; null for none). Leaf positions are stops
     * when visitLeaves is set, container positions when visitContainers is set, and the far side
     * of root always is. Containers other than root are entered only when enterContainers is set,
     * else passed as one position; with stayInRoot the walk never goes above root.
     */
    public boolean step(Object filter, boolean forward, boolean visitLeaves, boolean visitContainers,
            boolean enterContainers, boolean stayInRoot) {
        this.forward = forward;
        while (true) {
            if (atFarSide() || filter != null && node == filter) {
                return false;
            }
            if (!moveOnce(enterContainers, stayInRoot)) {
                return false;
            }
            boolean container = node instanceof ContainerNode;
            if (atFarSide() || container && visitContainers || !container && visitLeaves) {
                return true;
            }
        }
    }

    private boolean atFarSide() {
        return node == root && (forward ? atEnd : !atEnd);
    }

    private boolean moveOnce(boolean enterContainers, boolean stayInRoot) {
        boolean atNearSide = forward ? !atEnd : atEnd;
        if (node instanceof ContainerNode && atNearSide && (node == root || enterContainers)) {
            ContainerNode<?> container = (ContainerNode<?>) node;
            DocNode child = forward ? container.firstChild : container.lastChild;
            if (child != null) {
                node = child;
                atEnd = !forward;
            } else {
                atEnd = forward;
            }
            return true;
        }
        if (node == root) {
            return false;
        }
        DocNode sibling = forward ? node.nextSibling : node.previousSibling;
        if (sibling != null) {
            node = sibling;
            atEnd = !forward;
        } else if (node.parentNode != null && !(stayInRoot && node == root)) {
            node = node.parentNode;
            atEnd = forward;
        } else {
            return false;
        }
        return true;
    }
}
