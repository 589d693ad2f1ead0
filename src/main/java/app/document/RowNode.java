package app.document;

/**
 * A table-like row node of images, whose start and end are visited.
 */
public abstract class RowNode extends Node3 implements LayoutNode2 {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitImageS(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitImageT(this);
    }
}
