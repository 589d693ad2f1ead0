package app.document;

/**
 * A table cell in the layout tree: its cell properties (width, span, vertical merge) and the
 * row it sits in.
 */
public class LayoutNode extends ContainerNode<DocNode> {
    public AttributeStore properties;
    /** The node's width in layout units, as line layout measured it. */
    public int width;
    /** Whether the node's characters are drawn in a symbol font. */
    public boolean symbol;

    public LayoutNode(DocumentPart document, AttributeStore properties) {
        super(document);
        this.properties = properties;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSymbol() {
        return symbol;
    }

    /** The row holding the cell, or null when the cell is not in a row. */
    public RowNode getOuterNode() {
        DocNode parent = getParentNode();
        return parent instanceof RowNode ? (RowNode) parent : null;
    }

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitItemP(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitItemQ(this);
    }
}
