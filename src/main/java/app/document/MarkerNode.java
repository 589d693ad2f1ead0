package app.document;

/**
 * A marker node that holds a position in the text.
 */
public abstract class MarkerNode extends Node3 {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitMarker(this));
    }
}
