package app.document;

/**
 * A block-level node of the first block kind.
 */
public abstract class BlockA extends Node3 {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitBlockA(this));
    }
}
