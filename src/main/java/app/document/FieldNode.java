package app.document;

/**
 * 
 */
public abstract class FieldNode extends Node3 {

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFieldW(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFieldX(this);
    }
}
