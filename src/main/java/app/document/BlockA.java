package app.document;

/**
 * A block-level node of the first block kind.
 */
public abstract class BlockA extends DocNode {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitBlockA(this));
    }
}
