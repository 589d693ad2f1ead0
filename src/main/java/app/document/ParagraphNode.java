package app.document;

/**
 * A paragraph (node type 8): its runs are its children, its indents are in its paragraph format,
 * and it may be numbered by a list at a level.
 */
public class ParagraphNode extends SectionNode {
    /** The list the paragraph is numbered by (a list instance), or null. */
    public TextRun list;
    /** The paragraph's level in its list, 0 to 8. */
    public int listLevel;

    public ParagraphNode(DocumentPart part) {
        super(part);
        setKind(8);
    }
}
