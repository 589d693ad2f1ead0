package app.document;

/**
 * A node holding a piece of text.
 */
public abstract class TextNode extends DocNode {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitTextR(this));
    }

    /** Appends the node's text to the region's output. */
    public abstract void appendTo(RegionStack region);
}
