package app.document;

import java.util.ArrayList;

/**
 * A document node that holds child nodes of type T, visited between its own entry and exit
 * callbacks.
 */
public abstract class ContainerNode<T extends Node3> extends Node3 implements LayoutNode2, Cloneable {
    public ArrayList<T> children = new ArrayList<>();
    public TextContainer container;

    public ContainerNode(TextContainer container) {
        this.container = container;
    }

    /** Whether next may be added as a child. */
    public abstract boolean isCompatible(Node3 next);

    public abstract int acceptFirstPass(NodeVisitor visitor);

    public abstract int acceptSecondPass(NodeVisitor visitor);

    /**
     * Visits this node and its children: entry, each child, exit. Returns false as soon as the
     * visitor asks to stop.
     */
    public boolean visitChildren(NodeVisitor visitor) {
        if (!Node3.shouldContinue(acceptFirstPass(visitor))) {
            return false;
        }
        for (T child : new ArrayList<>(children)) {
            if (!child.accept(visitor)) {
                return false;
            }
        }
        return Node3.shouldContinue(acceptSecondPass(visitor));
    }

    /** A copy of this node; with deep set the children are copied too, otherwise it has none. */
    @SuppressWarnings("unchecked")
    public Node3 copy(boolean deep, NodeChangeListener listener) {
        ContainerNode<T> c;
        try {
            c = (ContainerNode<T>) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        c.children = new ArrayList<>();
        if (deep) {
            for (T child : children) {
                c.children.add((T) child.copy(true, listener));
            }
        }
        return c;
    }
}
