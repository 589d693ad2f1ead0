package app.document;

/**
 * A node that groups other nodes of the document tree.
 */
public abstract class GroupNode extends DocNode {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitGroupZ(this));
    }
}
