package app.document;

/**
 * A block-level node of the second block kind.
 */
public abstract class BlockB extends DocNode {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitBlockB(this));
    }
}
