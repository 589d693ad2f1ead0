package app.document;

/**
 * A named attribute node of a row or a change record, visited as an edge of the tree; it may
 * hold content nodes. An attribute without a value (null or empty text) counts as empty.
 */
public abstract class Attribute extends ContainerNode<DocNode> {
    public String key;
    public Object value;

    public String getKey() {
        return key;
    }

    /** True when the attribute holds a value. */
    public boolean isActive() {
        return !isEmpty();
    }

    public boolean isEmpty() {
        return value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0;
    }

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitEdgeJ(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitEdgeK(this);
    }
}
