package app.document;

/**
 * A segment node of the first segment kind.
 */
public abstract class SegmentA extends Node3 {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitSegmentA(this));
    }
}
