package app.document;

/**
 * A node that marks part of a field, such as its start; it belongs to the document window of its
 * document part.
 */
public abstract class FieldNode extends DocNode {
    /** The run formatting of the field char, which text made for the field starts from. */
    public ConfigValues defaultStyle = new ConfigValues();

    /** The document part the node belongs to. */
    public DocumentPart getDocument() {
        return part;
    }

    /** The paragraph the field char is in (the nearest SiblingNode above it), or null outside one. */
    public SiblingNode getParagraph() {
        for (ContainerNode<DocNode> node = parentNode; node != null; node = node.parentNode) {
            if (node instanceof SiblingNode) {
                return (SiblingNode) node;
            }
        }
        return null;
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
