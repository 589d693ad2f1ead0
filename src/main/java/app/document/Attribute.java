package app.document;

/**
 * A named attribute node of a row, visited as an edge of the tree; an attribute without a value
 * (null or empty text) counts as empty.
 */
public abstract class Attribute extends Node3 {
    public String key;
    public Object value;

    public String getKey() {
        return key;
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
