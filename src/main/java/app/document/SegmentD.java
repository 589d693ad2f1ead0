package app.document;

/**
 * A segment node of the fourth segment kind.
 */
public abstract class SegmentD extends Node3 {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitSegmentD(this));
    }
}
