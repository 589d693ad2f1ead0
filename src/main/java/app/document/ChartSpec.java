package app.document;

/**
 * The layout a node keeps in its property bag (PropertyBag2 property 3); a copied bag gets its
 * own copy.
 */
public final class ChartSpec implements Cloneable {
    /** The node the layout belongs to, and the child it is the shape of, or null. */
    public Node2 node;
    public ChildNode child;

    public ChartSpec(Node2 node, ChildNode child) {
        attach(node, child);
    }

    /** Attaches the layout to a node and, when it is a child's shape, to that child. */
    public void attach(Node2 node, ChildNode child) {
        this.node = node;
        this.child = child;
    }

    /** A copy that can be changed without changing this one. */
    public ChartSpec copy() {
        try {
            return (ChartSpec) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
