package app.document;

/**
 * A boundary marker in the document tree, such as the start or end of a range.
 */
public abstract class BoundaryNode extends Node3 {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitBoundary(this));
    }
}
