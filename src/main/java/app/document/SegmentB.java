package app.document;

/**
 * A segment node of the second segment kind.
 */
public abstract class SegmentB extends Node3 {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitSegmentB(this));
    }
}
