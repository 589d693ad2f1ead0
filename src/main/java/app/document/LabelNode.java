package app.document;

/**
 * 
 */
public abstract class LabelNode extends DocNode {

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitLabelK(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitLabelL(this);
    }
}
