package app.document;

/**
 * A segment node of the second segment kind.
 */
public abstract class SegmentB extends DocNode {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitSegmentB(this));
    }
}
