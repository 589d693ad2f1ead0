package app.document;

/**
 * A document node with no more specific kind; visitors see it through visitDefault.
 */
public abstract class DefaultNode extends DocNode {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitDefault(this));
    }
}
