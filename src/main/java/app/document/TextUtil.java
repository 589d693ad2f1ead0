package app.document;

/**
 * Tests on document node types used while laying out and editing: which nodes hold
 * blocks, which are inline, which may sit in a table cell, and which show on the page.
 */
public final class TextUtil {
    /** Node types used below: section 2, body 3, table 5, cell 7, paragraph 8, group 17, shape 18. */
    public static final int SECTION = 2;
    public static final int BODY = 3;
    public static final int TABLE = 5;
    public static final int CELL = 7;
    public static final int PARAGRAPH = 8;
    public static final int BOOKMARK_START = 9;
    public static final int BOOKMARK_END = 10;
    public static final int GROUP = 17;
    public static final int SHAPE = 18;

    private TextUtil() {
    }

    /** Whether node holds block content (paragraphs and tables): a body, cell or shape. */
    public static boolean isBlockContainer(DocNode node) {
        if (node == null) {
            return false;
        }
        int type = node.getNodeType();
        return type == BODY || type == CELL || type == SHAPE;
    }

    /** Whether node is inline content: anything but a section, body, table or paragraph. */
    public static boolean isInlineContent(DocNode node) {
        if (node == null) {
            return false;
        }
        int type = node.getNodeType();
        return type != SECTION && type != BODY && type != TABLE && type != PARAGRAPH;
    }

    /** Whether a node may be a child of a table cell: a paragraph or a nested table. */
    public static boolean isAllowedInCell(DocNode node) {
        int type = node.getNodeType();
        return type == PARAGRAPH || type == TABLE;
    }

    /** Whether nodeType is a bookmark start or end. */
    public static boolean isBookmarkType(int nodeType) {
        return nodeType == BOOKMARK_START || nodeType == BOOKMARK_END;
    }

    /** Whether a node of this kind shows on the page; kind 0 is a plain marker node. */
    public static boolean isVisibleKind(int kind) {
        return kind != 0;
    }

    public static boolean isVisible(DocNode node) {
        return isVisibleKind(node.getKind());
    }

    /**
     * Whether node shows text other than white space: a text run's text, or such text in any node
     * a container holds.
     */
    public static boolean hasVisibleText(DocNode node) {
        if (node instanceof TextRun) {
            return app.core.PatternUtils.hasVisibleText(((TextRun) node).text);
        }
        if (node instanceof ContainerNode) {
            for (DocNode child = ((ContainerNode<?>) node).firstChild; child != null; child = child.nextSibling) {
                if (hasVisibleText(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
