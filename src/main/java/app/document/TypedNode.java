package app.document;

/**
 * A node that a typed item list can hand out: named nodes, runs and rows.
 */
public interface TypedNode {
    /** A copy of the node, with its children when deep is set. */
    DocNode cloneNode(boolean deep);

    /** The node's type (DocNode.getNodeType), such as 8 for a paragraph. */
    int getNodeType();
}
