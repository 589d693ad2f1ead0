package app.document;

/**
 * A node that marks part of a field, such as its start; it belongs to the document window of its
 * document part.
 */
public abstract class FieldNode extends Node3 {
    /** The run formatting of the field char, which text made for the field starts from. */
    public ConfigValues defaultStyle = new ConfigValues();

    /** The document part the node belongs to. */
    public DocumentPart getDocument() {
        return part;
    }

    /** The paragraph (node kind 8) the field char is in, or null outside one. */
    public SiblingNode getParagraph() {
        return (SiblingNode) getAncestor(8);
    }

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFieldW(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFieldX(this);
    }

    /** The document window the field is in: the node's document part. */
    public HostWindow getHostWindow() {
        return (HostWindow) part;
    }
}
