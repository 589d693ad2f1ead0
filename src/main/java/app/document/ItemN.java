package app.document;

/**
 * An item node of kind N.
 */
public abstract class ItemN extends Node3 {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitItemN(this));
    }
}
