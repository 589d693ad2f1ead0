package app.document;

/**
 * A block-level node of the second block kind.
 */
public abstract class BlockB extends Node3 {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitBlockB(this));
    }
}
