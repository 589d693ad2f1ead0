package app.document;

/**
 * A node that a typed item list can hand out: named nodes, runs and rows.
 */
public interface LayoutNode2 {
    /** A copy of the node, with its children when deep is set. */
    Node3 cloneNode(boolean deep);

    /** The node's type (Node3.getNodeType), such as 8 for a paragraph. */
    int getNodeType();
}
