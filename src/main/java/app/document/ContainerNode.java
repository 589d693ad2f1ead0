package app.document;

import java.util.ArrayList;

/**
 * A document node that holds child nodes of type T, visited between its own entry and exit
 * callbacks.
 */
public abstract class ContainerNode<T extends Node3> extends Node3 implements LayoutNode2, Cloneable {
    public ArrayList<T> children = new ArrayList<>();
    public TextContainer container;

    /** Leading and trailing indents, where the container keeps them. */
    public int leadingIndent;
    public int trailingIndent;

    /** A container that is not inside a text container, such as a text container itself. */
    public ContainerNode() {
    }

    public ContainerNode(TextContainer container) {
        this.container = container;
    }

    /** Whether next may be added as a child; by default, whether it has the children's type. */
    public boolean isCompatible(Node3 next) {
        return matchesType(next);
    }

    /**
     * Whether node has the type of this container's children. Containers that keep to one child
     * type override this; the base container takes any node.
     */
    public boolean matchesType(Node3 node) {
        return true;
    }

    /** Visits this node together with its children. */
    @Override
    public boolean accept(NodeVisitor visitor) {
        return acceptsChild(visitor);
    }

    /** Visits this node and its children; subclasses may route the walk elsewhere. */
    public boolean acceptsChild(NodeVisitor visitor) {
        return isAllowedChild(visitor);
    }

    /** The walk over this node and its children, as visitChildren does it. */
    public boolean isAllowedChild(NodeVisitor visitor) {
        return visitChildren(visitor);
    }

    public void setLeadingIndent(int value) {
        leadingIndent = value;
    }

    public void setTrailingIndent(int value) {
        trailingIndent = value;
    }

    /** Whether the container may be split across lines or pages; containers allow it by default. */
    public boolean isBreakable() {
        return true;
    }

    /** Whether text may wrap inside the container; containers allow it by default. */
    public boolean allowsWrap() {
        return true;
    }

    /** The font resolver of the text container this node is in, or null outside one. */
    public FontResolver getRunOwner() {
        return container != null ? container.getRunOwner() : null;
    }

    /** The numbering scheme of the text container this node is in, or null. */
    public FormatScheme getNumbering() {
        return container != null ? container.getNumbering() : null;
    }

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
