package app.document;

/**
 * A section whose start and end are visited.
 */
public abstract class SectionNode extends Node3 {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFrameN(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFrameO(this);
    }
}
