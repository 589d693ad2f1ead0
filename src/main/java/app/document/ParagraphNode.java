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

    public ParagraphNode(DocumentPart part) {
        super(part);
        setKind(8);
    }

    /**
     * The node the paragraph's text flows in: the nearest ancestor that is not a table cell (7),
     * unless withCells, nor a shape (17, 18), unless withShapes; null for a detached paragraph.
     */
    public ContainerNode<Node3> getContainer(boolean withCells, boolean withShapes) {
        ContainerNode<Node3> node = getParentNode();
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
}
