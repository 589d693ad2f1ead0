package app.document;

/**
 * One character of a document's text as it is read: the character (k), its kind (b, 0 for a
 * plain character), the node it belongs to (a) and its position (d).
 */
public class TextChar {
    public final char character;
    public final int kind;
    public final DocNode node;
    public final int offset;

    public TextChar(char character, int kind, DocNode node, int offset) {
        this.character = character;
        this.kind = kind;
        this.node = node;
        this.offset = offset;
    }

    public TextPosition d() {
        return new TextPosition(node, offset);
    }

    public int b() {
        return kind;
    }

    public char k() {
        return character;
    }

    public DocNode a() {
        return node;
    }
}
