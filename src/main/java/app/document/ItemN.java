package app.document;

/**
 * An item node of kind N.
 */
public abstract class ItemN extends DocNode {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitItemN(this));
    }
}
