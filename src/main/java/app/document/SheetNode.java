package app.document;

/**
 * A sheet node: one worksheet-like page of a document.
 */
public abstract class SheetNode extends DocNode {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitSheetE(this));
    }
}
