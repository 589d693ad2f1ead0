package app.document;

/**
 * A table node whose start and end are visited.
 */
public abstract class Table extends Node3 {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitSegmentE(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitSegmentF(this);
    }
}
