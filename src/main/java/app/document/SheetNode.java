package app.document;

/**
 * A sheet node: one worksheet-like page of a document.
 */
public abstract class SheetNode extends Node3 {
    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitSheetE(this));
    }
}
