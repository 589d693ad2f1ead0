package app.document;

/**
 * A run of text whose start and end are visited.
 */
public interface RunNode extends TypedNode {
    default int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitRunC(this);
    }

    default int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitRunD(this);
    }
}
