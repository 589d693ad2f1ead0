package app.document;

/**
 * A note (footnote or endnote) whose start and end are visited.
 */
public abstract class NoteNode extends Node3 {
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitNoteL(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitNoteM(this);
    }
}
