package app.document;

import java.util.ArrayList;

/**
 * A list of nodes that follows a node's changes, such as the nodes that depend on a table cell.
 * Copies of the node start without one. Made for a container, it holds the container's nodes of
 * one node type (T), as they are when it is made.
 */
public class NodeCollection<T extends DocNode> extends ArrayList<T> {
    public NodeCollection() {
    }

    /**
     * The nodes of nodeType below root in document order: its children, or with deep every node
     * below it.
     */
    @SuppressWarnings("unchecked")
    public NodeCollection(ContainerNode<? extends DocNode> root, int nodeType, boolean deep) {
        for (DocNode node = root.firstChild; node != null; node = next(root, node, deep)) {
            if (node.getNodeType() == nodeType) {
                add((T) node);
            }
        }
    }

    /**
     * The nodes of nodeType of a document in document order: its top-level nodes, or with deep
     * every node of it.
     */
    @SuppressWarnings("unchecked")
    public NodeCollection(DocumentPart document, int nodeType, boolean deep) {
        for (DocNode node = document.firstNode; node != null; node = deep ? node.getNextNode() : node.nextSibling) {
            if (node.getNodeType() == nodeType) {
                add((T) node);
            }
        }
    }

    /** The node after node below root: into its children when deep, else its next sibling. */
    private static DocNode next(ContainerNode<? extends DocNode> root, DocNode node, boolean deep) {
        if (deep && node instanceof ContainerNode && ((ContainerNode<?>) node).firstChild != null) {
            return ((ContainerNode<?>) node).firstChild;
        }
        while (node != root && node.nextSibling == null) {
            node = node.parentNode;
            if (node == null || !deep) {
                return null;
            }
        }
        return node == root ? null : node.nextSibling;
    }

    /** How many nodes the collection holds. */
    public int getCount() {
        return size();
    }
}
