package app.document;

/**
 * A node holding a piece of text.
 */
public abstract class TextNode extends Node3 {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitTextR(this));
    }

    /** Appends the node's text to the region's output. */
    public abstract void appendTo(RegionStack region);
}
