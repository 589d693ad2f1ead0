package app.document;

/**
 * A node of a math object; its property table says which kind of object it is (getDepth). It
 * holds the object's parts (argument slots, rows, text runs) as children.
 */
public class ElementNode extends ContainerNode<DocNode> {
    public BaseBreakKind properties;
    /** The run formatting the object's text is drawn in. */
    public ConfigValues style;
    /** Whether this is the outermost node of a math object, not a part of another one. */
    public boolean topLevel;

    public ElementNode(DocumentPart document, BaseBreakKind properties, ConfigValues style) {
        super(document);
        this.properties = properties;
        this.style = style;
    }

    /** Math nodes have no visitor callbacks of their own: the walk goes on into their children. */
    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return DocNode.CONTINUE;
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return DocNode.CONTINUE;
    }
}
