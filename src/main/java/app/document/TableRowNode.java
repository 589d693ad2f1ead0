package app.document;

/**
 * A table row whose start and end are visited.
 */
public abstract class TableRowNode extends Node3 {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitLinkP(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitLinkQ(this);
    }
}
