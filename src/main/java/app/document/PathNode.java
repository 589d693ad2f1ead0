package app.document;

/**
 * A path node whose start and end are visited.
 */
public abstract class PathNode extends Node3 {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitPathH(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitPathI(this);
    }
}
