package app.document;

/**
 * A table cell node of the document tree.
 */
public abstract class CellNode extends Node3 {

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return Node3.shouldContinue(visitor.visitCellY(this));
    }
}
