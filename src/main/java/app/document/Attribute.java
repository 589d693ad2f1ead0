package app.document;

/**
 * 
 */
public abstract class Attribute extends Node3 {

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitEdgeJ(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitEdgeK(this);
    }
}
