package app.document;

/**
 * 
 */
public abstract class LayoutNode extends Node3 {

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitItemP(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitItemQ(this);
    }
}
