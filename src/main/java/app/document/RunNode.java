package app.document;

/**
 * A run of text whose start and end are visited.
 */
public abstract class RunNode extends Node3 implements LayoutNode2 {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitRunC(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitRunD(this);
    }
}
