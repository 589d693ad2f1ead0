package app.document;

/**
 * A boundary marker in the document tree, such as the start or end of a range.
 */
public abstract class BoundaryNode extends DocNode {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitBoundary(this));
    }
}
