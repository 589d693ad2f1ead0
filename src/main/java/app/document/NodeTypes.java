package app.document;

/**
 * Box types with a meaning of their own when a paragraph is put in display order.
 */
public final class NodeTypes {
    /** The type of the box that ends a paragraph (its paragraph mark). */
    public static final int PARAGRAPH_END = 13;

    private NodeTypes() {
    }

    /** Whether a box of type ends its paragraph: it stays last in either direction. */
    public static boolean isParagraphEnd(int type) {
        return type == PARAGRAPH_END;
    }
}
