/*
 * A container node of kind 32 that carries a name, value, text, category, label and counters, and
 * accepts only children of kind 2. A visit goes through its children. The first pass returns 0
 * without calling the visitor, and the second pass ends the item through visitItemEnd.
 */
package app.document;

import java.util.Objects;

import common.EmptyValue;

/**
 * A {@code NamedNode} instance holds name, category and value data.
 */
public class NamedNode extends ContainerNode<DocNode> {
    public boolean isHidden;
    /**
     * Placeholder name shown until a caller sets one; the constructor gives category a placeholder
     * of its own.
     */
    public String name = "(Empty Name)";
    public EmptyValue value;
    public String text;
    public int count;
    public String category;
    public int index;
    public String label;
    public int order;

    /**
     * Instantiates a new named node.
     */
    public NamedNode(TextContainer container) {
        super(container);

        value = EmptyValue.EMPTY;
        text = "";
        count = 0;
        category = "(Empty Category)";
        index = 0;
        label = "";
        order = 0;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return visitChildren(visitor);
    }

    @Override
    public int getKind() {
        return 32;
    }

    @Override
    public final boolean isCompatible(DocNode next) {
        return (next.getKind() == 2);
    }

    @Override
    public final int acceptFirstPass(NodeVisitor visitor) {
        Objects.requireNonNull(visitor);
        // Only checks that the visitor is not null; it returns 0 without visiting.
        return 0;
    }

    @Override
    public final int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitItemEnd(this);
    }

    @Override
    public final DocNode copy(boolean deep, NodeChangeListener listener) {
        return ((NamedNode)super.copy(deep, listener));
    }
}
