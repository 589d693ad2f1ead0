package app.document;

/**
 * A paragraph-like node whose children are its inline content and whose start and end are
 * visited; it keeps its own properties and a second, extra property set.
 */
public abstract class SectionNode extends ContainerNode<DocNode> {
    /** The node's own properties, and the extra properties kept beside them. */
    public AttributeStore properties;
    public AttributeStore extraProperties;

    /** The label written before the paragraph's text, such as its list number, or null. */
    public LabelSource label;

    /** The section's first and second parts, or null where the section has none of its own. */
    public PropertyHolder firstPart;
    public PropertyHolder secondPart;
    /** The measures of the section as last laid out, or null. */
    public LayoutMetrics metrics;
    /** The section's laid-out header and footer templates by layout type (index type - 6), or null. */
    public CellBoundsResolver[] headerFooters;
    /** The texts the section's parts generate, created on first use. */
    private TextParts texts;

    public SectionNode() {
    }

    /** The second part when second holds, else the first; null when the section has none. */
    public PropertyHolder getPart(boolean second) {
        return second ? secondPart : firstPart;
    }

    /** The texts of the section's parts. */
    public TextParts getTexts() {
        if (texts == null) {
            texts = new TextParts();
        }
        return texts;
    }

    /** Whether the section keeps the first part of the section before it: it has none of its own. */
    public boolean keepsFirst() {
        return firstPart == null && getTexts().count(false) == 0;
    }

    /** Whether the section keeps the second part of the section before it: it has none of its own. */
    public boolean keepsSecond() {
        return secondPart == null && getTexts().count(true) == 0;
    }

    /** Whether the section is not in a document tree. */
    public boolean isDetached() {
        return getParentNode() == null;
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

    /**
     * Whether the paragraph ends a section that another section follows: it is the last child of
     * a body (3) whose section has a next sibling. A section break is written after it.
     */
    public boolean isTypeQ() {
        ContainerNode<DocNode> body = getParentNode();
        if (body == null || body.getNodeType() != 3 || body.lastChild != this) {
            return false;
        }
        ContainerNode<DocNode> section = body.getParentNode();
        return section != null && section.nextSibling != null;
    }

    /** Whether the paragraph has a label written before its text. */
    public boolean hasNamedTitle() {
        return label != null;
    }

    /** The paragraph's label, or null. */
    public LabelSource getStyleCache() {
        return label;
    }

    /** A copy of the node, with its children when deep is set. */
    public DocNode copy(boolean deep) {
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
