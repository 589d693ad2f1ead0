package app.document;

import java.util.ArrayList;

/**
 * A document node that holds child nodes of type T, visited between its own entry and exit
 * callbacks.
 */
public abstract class ContainerNode<T extends DocNode> extends DocNode implements TypedNode, Cloneable {
    public ArrayList<T> children = new ArrayList<>();
    /** The first and last child, kept in step with children and the children's sibling links. */
    public DocNode firstChild;
    public DocNode lastChild;
    public TextContainer container;

    /** Leading and trailing indents, where the container keeps them. */
    public int leadingIndent;
    public int trailingIndent;

    /** The node kind a container keeps (such as 2 a section, 8 a paragraph); 0 until one is set. */
    private int kind;

    @Override
    public int getKind() {
        return kind;
    }

    /** Containers keep their kind, so a section or a paragraph can set its own. */
    @Override
    public void setKind(int kind) {
        this.kind = kind;
    }

    /** A container that is not inside a text container, such as a text container itself. */
    public ContainerNode() {
    }

    public ContainerNode(TextContainer container) {
        this.container = container;
    }

    /** A container that belongs to the given document part. */
    public ContainerNode(DocumentPart part) {
        super(part);
    }

    /** Whether next may be added as a child; by default, whether it has the children's type. */
    public boolean isCompatible(DocNode next) {
        return matchesType(next);
    }

    /**
     * Whether node has the type of this container's children. Containers that keep to one child
     * type override this; the base container takes any node.
     */
    public boolean matchesType(DocNode node) {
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
        if (!DocNode.shouldContinue(acceptFirstPass(visitor))) {
            return false;
        }
        for (T child : new ArrayList<>(children)) {
            if (!child.accept(visitor)) {
                return false;
            }
        }
        return DocNode.shouldContinue(acceptSecondPass(visitor));
    }

    /** Hands each child to the visitor in turn, without this node's entry and exit; false once it asks to stop. */
    public boolean acceptChildren(NodeVisitor visitor) {
        for (T child : new ArrayList<>(children)) {
            if (!child.accept(visitor)) {
                return false;
            }
        }
        return true;
    }

    /** A copy of this node; with deep set the children are copied too, otherwise it has none. */
    @SuppressWarnings("unchecked")
    public DocNode copy(boolean deep, NodeChangeListener listener) {
        ContainerNode<T> c;
        try {
            c = (ContainerNode<T>) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        c.children = new ArrayList<>();
        c.firstChild = null;
        c.lastChild = null;
        if (deep) {
            for (T child : children) {
                // The copy was cloned with the original's links, so they are cleared first.
                DocNode childCopy = child.copy(true, listener);
                childCopy.parentNode = null;
                childCopy.nextSibling = null;
                childCopy.previousSibling = null;
                c.appendChild(childCopy);
            }
        }
        return c;
    }

    /** The document part this container belongs to. */
    public DocumentPart getDocument() {
        return part;
    }

    /** The first child, the root of the container's content; null when it is empty. */
    public DocNode getRootChild() {
        return firstChild;
    }

    /** The first child, or null when the container is empty. */
    public DocNode getFirstChild() {
        return firstChild;
    }

    public DocNode getFirstNode() {
        return firstChild;
    }

    public DocNode getLastChild() {
        return lastChild;
    }

    /** The position of node among the children, or -1 when it is not a child. */
    public int indexOf(DocNode node) {
        return children.indexOf(node);
    }

    /** The text of the children in order; a paragraph (node type 8) ends with a paragraph break. */
    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (DocNode child = firstChild; child != null; child = child.nextSibling) {
            sb.append(child.getText());
        }
        if (getNodeType() == 8) {
            sb.append('\r');
        }
        return sb.toString();
    }

    /** The first direct child of the given node type, or null. */
    public DocNode getChild(int nodeType) {
        for (DocNode child = firstChild; child != null; child = child.nextSibling) {
            if (child.getNodeType() == nodeType) {
                return child;
            }
        }
        return null;
    }

    /** The first direct child of the given node type, or null. */
    public DocNode findChild(int nodeType) {
        return findChild(nodeType, 0, false);
    }

    /**
     * The node of the given type at position index (0 first, -1 last) among the children, or
     * among all descendants in document order when deep is set; null when there is none.
     */
    public DocNode findChild(int nodeType, int index, boolean deep) {
        ArrayList<DocNode> matches = new ArrayList<>();
        collect(this, nodeType, deep, matches);
        if (index < 0) {
            index += matches.size();
        }
        return index >= 0 && index < matches.size() ? matches.get(index) : null;
    }

    private static void collect(ContainerNode<?> node, int nodeType, boolean deep, ArrayList<DocNode> matches) {
        for (DocNode child = node.firstChild; child != null; child = child.nextSibling) {
            if (child.getNodeType() == nodeType) {
                matches.add(child);
            }
            if (deep && child instanceof ContainerNode) {
                collect((ContainerNode<?>) child, nodeType, true, matches);
            }
        }
    }

    /** The nearest container above this one with the given node type, or null. */
    public ContainerNode<DocNode> findAncestor(int nodeType) {
        for (ContainerNode<DocNode> node = parentNode; node != null; node = node.parentNode) {
            if (node.getNodeType() == nodeType) {
                return node;
            }
        }
        return null;
    }

    /** Adds node as the last child, taking it out of its old parent first. */
    public DocNode appendChild(DocNode node) {
        return insertBefore(node, null);
    }

    /**
     * Inserts node before ref, or at the end when ref is null; node is taken out of its old
     * parent first.
     */
    @SuppressWarnings("unchecked")
    public DocNode insertBefore(DocNode node, DocNode ref) {
        if (ref != null && ref.parentNode != this) {
            throw new IllegalArgumentException("The reference node is not a child of this node.");
        }
        if (node == ref) {
            return node;
        }
        if (node.parentNode != null) {
            node.parentNode.removeChild(node);
        }
        int index = ref == null ? children.size() : children.indexOf(ref);
        children.add(index, (T) node);
        node.parentNode = (ContainerNode<DocNode>) this;
        node.nextSibling = ref;
        node.previousSibling = ref == null ? lastChild : ref.previousSibling;
        if (node.previousSibling != null) {
            node.previousSibling.nextSibling = node;
        } else {
            firstChild = node;
        }
        if (ref != null) {
            ref.previousSibling = node;
        } else {
            lastChild = node;
        }
        return node;
    }

    /** Unlinks child from this container; a node that is not a child is left alone. */
    public void removeChild(DocNode child) {
        if (child.parentNode != this || !children.remove(child)) {
            return;
        }
        if (child.previousSibling != null) {
            child.previousSibling.nextSibling = child.nextSibling;
        } else {
            firstChild = child.nextSibling;
        }
        if (child.nextSibling != null) {
            child.nextSibling.previousSibling = child.previousSibling;
        } else {
            lastChild = child.previousSibling;
        }
        child.parentNode = null;
        child.nextSibling = null;
        child.previousSibling = null;
    }

    /**
     * Inserts node next to ref: after it when after is set, otherwise before it; a null ref
     * appends.
     */
    public DocNode insert(DocNode node, DocNode ref, boolean after) {
        if (ref == null) {
            return appendChild(node);
        }
        return insertBefore(node, after ? ref.nextSibling : ref);
    }

    /**
     * Moves first and its following siblings, up to but not including end (null: through the
     * last), into this container before ref (null: at the end).
     */
    public void moveChildren(DocNode first, DocNode end, DocNode ref) {
        for (DocNode node = first; node != null && node != end; ) {
            DocNode next = node.nextSibling;
            insertBefore(node, ref);
            node = next;
        }
    }

    /**
     * Moves first and its following siblings, up to but not including end (null: through the
     * last), into this container after ref, keeping their order; a null ref puts them first.
     */
    public void insertNodes(DocNode first, DocNode end, DocNode ref) {
        DocNode before = ref == null ? firstChild : ref.nextSibling;
        moveChildren(first, end, before);
    }

    /**
     * Moves first up to end (exclusive, null: through the last) before ref (null: at the end).
     * notify is the caller's wish to report the change; the move itself is the same.
     */
    public void moveNodes(DocNode first, DocNode end, DocNode ref, boolean notify) {
        moveChildren(first, end, ref);
    }

    /** The node this container belongs to, such as the shape of a text box; null otherwise. */
    public DocNode owner;
    /** The identifier of the document the container's content belongs to. */
    public int documentId;

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    /** A copy of this node; with deep set the children are copied too. The same as copy. */
    public DocNode copyWith(boolean deep, NodeChangeListener listener) {
        return copy(deep, listener);
    }

    /**
     * The nearest ancestor of the given node type, or the document part when there is none.
     */
    public Object findPart(int nodeType) {
        ContainerNode<DocNode> ancestor = findAncestor(nodeType);
        return ancestor != null ? ancestor : getDocument();
    }

    /** A list of the node's children in order, taken now (later changes do not show in it). */
    public NodeCollection getChildNodes() {
        NodeCollection nodes = new NodeCollection();
        for (T child : children) {
            nodes.add(child);
        }
        return nodes;
    }

    /**
     * Inserts node after ref, or first when ref is null; node is taken out of its old parent
     * first. notify is the caller's wish to report the change; the insertion is the same.
     */
    public DocNode insertAfter(DocNode node, DocNode ref, boolean notify) {
        return insertBefore(node, ref == null ? firstChild : ref.nextSibling);
    }
}
