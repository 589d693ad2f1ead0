package app.document;

/**
 * 
 */
public abstract class FrameRef extends Node3 {

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFrameG(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFrameI(this);
    }
}
