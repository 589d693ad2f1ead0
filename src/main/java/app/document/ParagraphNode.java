package app.document;

/**
 * A paragraph (node type 8): its runs are its children, its indents are in its paragraph format,
 * and it may be numbered by a list at a level.
 */
public class ParagraphNode extends SectionNode implements TextBlock {
    /** The list the paragraph is numbered by (a list instance), or null. */
    public TextRun list;
    /** The paragraph's level in its list, 0 to 8. */
    public int listLevel;

    /** The paragraph's level: its level in its list. */
    @Override
    public int getLevel() {
        return listLevel;
    }

    /** The run format of the paragraph mark, which text written at an empty paragraph takes. */
    public ConfigSource propertySet = new ConfigValues();

    public ParagraphNode(DocumentPart part) {
        super(part);
        setKind(8);
        properties = new AttributeStore();
    }

    /** A paragraph of part with the given paragraph attributes and paragraph mark run format. */
    public ParagraphNode(DocumentPart part, AttributeStore paragraphAttributes, ConfigSource markFormat) {
        this(part);
        properties = paragraphAttributes;
        propertySet = markFormat;
    }

    /** The paragraph's list format: a view whose list and level changes apply to this paragraph. */
    public Paragraph getRenderer() {
        Paragraph format = new Paragraph(this, null, null);
        format.list = list;
        format.listLevel = listLevel;
        return format;
    }

    /** The table cell (node type 7) holding the paragraph, or null. */
    public TableCell getOwnerStory() {
        DocNode cell = getAncestor(7);
        return cell instanceof TableCell ? (TableCell) cell : null;
    }

    /** Whether the paragraph is in a table cell. */
    public boolean isInCell() {
        return getOwnerStory() != null;
    }

    /** Whether no run of the paragraph is hidden by its run format. */
    public boolean allChildrenVisible() {
        for (DocNode child = firstChild; child != null; child = child.nextSibling) {
            if (child instanceof RunElement && ((RunElement) child).runProperties != null
                    && !((RunElement) child).runProperties.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The node the paragraph's text flows in: the nearest ancestor that is not a table cell (7),
     * unless withCells, nor a shape (17, 18), unless withShapes; null for a detached paragraph.
     */
    public ContainerNode<DocNode> getContainer(boolean withCells, boolean withShapes) {
        ContainerNode<DocNode> node = getParentNode();
        while (node != null) {
            int type = node.getNodeType();
            boolean cell = type == 7;
            boolean shape = type == 17 || type == 18;
            if ((!cell || withCells) && (!shape || withShapes)) {
                return node;
            }
            node = node.getParentNode();
        }
        return null;
    }

    /** Whether the paragraph holds anything besides bookmark marks. */
    public boolean hasContent() {
        for (DocNode child = firstChild; child != null; child = child.nextSibling) {
            if (!TextUtil.isBookmarkType(child.getNodeType())) {
                return true;
            }
        }
        return false;
    }
}
