package app.document;

/**
 * A path node whose start and end are visited.
 */
public abstract class PathNode extends DocNode {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitPathH(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitPathI(this);
    }
}
