package app.document;

/**
 * An item node of kind M.
 */
public abstract class ItemM extends DocNode {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitItemM(this));
    }
}
