package app.document;

/**
 * A segment node of the fourth segment kind.
 */
public abstract class SegmentD extends DocNode {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitSegmentD(this));
    }
}
