package app.document;

/**
 * A paragraph-like node whose children are its inline content and whose start and end are
 * visited; it keeps its own properties and a second, extra property set.
 */
public abstract class SectionNode extends ContainerNode<Node3> {
    /** The node's own properties, and the extra properties kept beside them. */
    public AttributeStore properties;
    public AttributeStore extraProperties;

    public SectionNode() {
    }

    public SectionNode(DocumentPart part) {
        super(part);
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFrameN(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFrameO(this);
    }

    /** A copy of the node, with its children when deep is set. */
    public Node3 copy(boolean deep) {
        return copy(deep, null);
    }

    /** The paragraph's indents, created on first use. */
    private Tokenizer paragraphFormat;

    /** The paragraph's indent view (left, right and first-line indents in points). */
    public Tokenizer getParagraphFormat() {
        if (paragraphFormat == null) {
            HostWindow window = getHostWindow();
            paragraphFormat = new Tokenizer(new ParagraphFormat(), window != null ? window.model : (DocumentModel) null);
        }
        return paragraphFormat;
    }
}
