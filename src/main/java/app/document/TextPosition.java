package app.document;

/**
 * A position in a document's text: a node and an offset in it. The shared d is the empty
 * position, which b() reports.
 */
public class TextPosition {
    /** The empty position. */
    public static final TextPosition d = new TextPosition(null, 0);

    public final DocNode node;
    public final int offset;

    public TextPosition(DocNode node, int offset) {
        this.node = node;
        this.offset = offset;
    }

    /** Whether this is the empty position, with no node. */
    public boolean b() {
        return node == null;
    }
}
