package app.document;

/**
 * A node whose start and end are visited around its content; the DOCX writer writes it as an
 * Office Math object (see ActiveXSupport): content is the kind of math object, format the run
 * properties of its control characters (null for none).
 */
public abstract class NoteNode extends DocNode {
    public int content;
    public ConfigSource format;

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitNoteL(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitNoteM(this);
    }
}
