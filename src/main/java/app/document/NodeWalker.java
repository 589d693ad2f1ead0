package app.document;

/**
 * Walks the nodes of a container one position at a time, forward or backward. A container is
 * met at its start and, once its children are passed, at its edge (its end when walking forward,
 * its start when walking backward); leaf nodes are met once.
 */
public final class NodeWalker {
    /** The container the walk stays in. */
    public final ContainerNode<?> root;
    /** The node at the walk's position. */
    public Node3 node;
    /** Whether the position is at the edge of node, after its children. */
    public boolean atEdge;

    private NodeWalker(ContainerNode<?> root, Node3 node, boolean atEdge) {
        this.root = root;
        this.node = node;
        this.atEdge = atEdge;
    }

    /** A walk that starts at the start of root. */
    public static NodeWalker forward(ContainerNode<?> root) {
        return new NodeWalker(root, root, false);
    }

    /** A walk that starts at the last child of root (at root's edge when it has none). */
    public static NodeWalker backward(ContainerNode<?> root) {
        return root.lastChild != null ? new NodeWalker(root, root.lastChild, false) : new NodeWalker(root, root, true);
    }

    public boolean isAtEdge() {
        return atEdge;
    }

    /**
     * Moves to the next position in the given direction that is a stop and returns whether the
     * walk moved: false once it stands at the edge of root, or at filter (a node to stop at; null
     * for none). Leaf positions are stops when visitLeaves is set, container positions when
     * visitContainers is set, and the edge of root always is. Containers other than root are
     * entered only when enterContainers is set, else passed as one position; with stayInRoot the
     * walk never leaves root.
     */
    public boolean step(Object filter, boolean forward, boolean visitLeaves, boolean visitContainers,
            boolean enterContainers, boolean stayInRoot) {
        while (true) {
            if (node == root && atEdge || filter != null && node == filter) {
                return false;
            }
            if (!moveOnce(forward, enterContainers, stayInRoot)) {
                return false;
            }
            boolean container = node instanceof ContainerNode;
            if (node == root && atEdge || container && visitContainers || !container && visitLeaves) {
                return true;
            }
        }
    }

    private boolean moveOnce(boolean forward, boolean enterContainers, boolean stayInRoot) {
        if (!atEdge && (node == root || enterContainers) && node instanceof ContainerNode) {
            ContainerNode<?> container = (ContainerNode<?>) node;
            Node3 child = forward ? container.firstChild : container.lastChild;
            if (child != null) {
                node = child;
            } else {
                atEdge = true;
            }
            return true;
        }
        Node3 sibling = node == root ? null : forward ? node.nextSibling : node.previousSibling;
        if (sibling != null) {
            node = sibling;
            atEdge = false;
        } else if (node.parentNode != null && !(stayInRoot && node == root)) {
            node = node.parentNode;
            atEdge = true;
        } else {
            return false;
        }
        return true;
    }
}
