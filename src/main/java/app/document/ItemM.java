package app.document;

/**
 * An item node of kind M.
 */
public abstract class ItemM extends Node3 {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitItemM(this));
    }
}
