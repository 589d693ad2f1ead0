package app.document;

/**
 * The base of every node of the document tree: the part it belongs to, its kind, copying, and
 * the visitor protocol. A visitor callback answers 0 to go on, 1 to skip the node and 2 to stop.
 */
public abstract class DocNode implements Cloneable {
    /** Visitor answer: go on. */
    public static final int CONTINUE = 0;
    /** Visitor answer: skip this node and its children. */
    public static final int SKIP = 1;
    /** Visitor answer: stop the walk. */
    public static final int STOP = 2;

    /** The document part the node belongs to, or null. */
    public DocumentPart part;

    /** The container holding the node, or null while it is not in a tree. */
    public ContainerNode<DocNode> parentNode;
    public DocNode nextSibling;
    public DocNode previousSibling;
    /** The node this one is anchored to, such as the node a bookmark start marks; may be null. */
    public DocNode anchorNode;
    /** What kind of content the node stands for inside its parent (6 is checked by range joins). */
    public int contentKind;
    /** How the node is placed relative to the text around it. */
    public int placement;

    public DocNode() {
    }

    public DocNode(DocumentPart part) {
        this.part = part;
    }

    /** Whether the walk goes on after a visitor answered result. */
    public static boolean shouldContinue(int result) {
        return result != STOP;
    }

    /** Whether a filter's answer accepts the node. */
    public static boolean isMatch(int result) {
        return result == CONTINUE;
    }

    /** Whether a visitor's answer leaves the node visible, that is, not skipped. */
    public static boolean isVisible(int result) {
        return result != SKIP;
    }

    /** The node kind; 0 for a plain node. */
    public int getKind() {
        return 0;
    }

    /** Changes the kind where the node keeps it; plain nodes have a fixed kind. */
    public void setKind(int kind) {
        throw new IllegalStateException("The kind of this node cannot be changed.");
    }

    /** The node type used by type checks; the kind unless a subclass says otherwise. */
    public int getType() {
        return getKind();
    }

    /** The type code a container checks its children against; the same as the type. */
    public int getTypeCode() {
        return getType();
    }

    /**
     * Visits the node: its entry callback, then its exit callback. Returns false as soon as the
     * visitor asks to stop.
     */
    public boolean accept(NodeVisitor visitor) {
        if (!shouldContinue(acceptFirstPass(visitor))) {
            return false;
        }
        return shouldContinue(acceptSecondPass(visitor));
    }

    /** The visitor's entry callback for this node; a node without one lets the walk go on. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return CONTINUE;
    }

    /** The visitor's exit callback for this node; a node without one lets the walk go on. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return CONTINUE;
    }

    /** A copy of the node, outside any tree; nodes without children copy their other fields only. */
    public DocNode copy(boolean deep, NodeChangeListener listener) {
        try {
            DocNode node = (DocNode) clone();
            node.parentNode = null;
            node.nextSibling = null;
            node.previousSibling = null;
            return node;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the node, with its children when deep is set (see copy). */
    public DocNode cloneNode(boolean deep) {
        return copy(deep, null);
    }

    /** The document part this node belongs to. */
    public DocumentPart getDocument() {
        return part;
    }

    /** Whether the node can hold children (the same as isComposite). */
    public boolean isContainer() {
        return isComposite();
    }

    /** The node's text; a plain node has none and gives an empty string. */
    public String getText() {
        return "";
    }

    /** The number of characters of the node's text. */
    public int getLength() {
        return getText().length();
    }

    /** The container holding the node, or null. */
    public ContainerNode<DocNode> getParent() {
        return parentNode;
    }

    /** The same as getParent. */
    public ContainerNode<DocNode> getParentNode() {
        return parentNode;
    }

    /** The next node under the same parent, or null. */
    public DocNode next() {
        return nextSibling;
    }

    /** The node type used by tree checks; the kind unless a subclass says otherwise. */
    public int getNodeType() {
        return getKind();
    }

    /**
     * The node type as one bit, 1 << (type - 2), for walks that test several types at once: 8 a
     * table (5), 16 a row (6), 32 a cell (7), 64 a paragraph (8).
     */
    public int getTypeFlag() {
        return 1 << (getNodeType() - 2);
    }

    /** The next node under the same parent, or null. */
    public DocNode getNext() {
        return nextSibling;
    }

    /** The node before this one under the same parent, or null. */
    public DocNode getPrevious() {
        return previousSibling;
    }

    /** Whether the node can hold children. */
    /** Gives the node to the document part owner, such as the part it was inserted into. */
    public void setOwner(DocumentPart owner) {
        this.part = owner;
    }

    public boolean isComposite() {
        return this instanceof ContainerNode;
    }

    public DocNode getAnchorNode() {
        return anchorNode;
    }

    public int getContentKind() {
        return contentKind;
    }

    public int getPlacement() {
        return placement;
    }

    /** The node's name; plain nodes have none and give null. */
    public String getName() {
        return null;
    }

    /** The nearest container above the node whose node type is type, or null. */
    public DocNode getAncestor(int type) {
        return getParent(type);
    }

    /** The nearest container above the node whose node type is nodeType, or null. */
    public ContainerNode<DocNode> getParent(int nodeType) {
        for (ContainerNode<DocNode> node = parentNode; node != null; node = node.parentNode) {
            if (node.getNodeType() == nodeType) {
                return node;
            }
        }
        return null;
    }

    /**
     * The node after this one in document order: the first child of a container that has
     * children, else the next sibling of this node or of its nearest ancestor that has one; null
     * at the end of the tree. The walk can leave any container it started in.
     */
    /** The sibling after the node when forward is set, else the sibling before it; null at the end. */
    public DocNode getAdjacent(boolean forward) {
        return forward ? nextSibling : previousSibling;
    }

    /**
     * The node before this one in document order: the last descendant of the previous sibling,
     * else the previous sibling, else the parent; null at the start.
     */
    public DocNode getPreviousNode() {
        DocNode node = previousSibling;
        if (node == null) {
            return parentNode;
        }
        while (node instanceof ContainerNode && ((ContainerNode<?>) node).lastChild != null) {
            node = ((ContainerNode<?>) node).lastChild;
        }
        return node;
    }

    public DocNode getNextNode() {
        if (this instanceof ContainerNode && ((ContainerNode<?>) this).firstChild != null) {
            return ((ContainerNode<?>) this).firstChild;
        }
        for (DocNode node = this; node != null; node = node.parentNode) {
            if (node.nextSibling != null) {
                return node.nextSibling;
            }
        }
        return null;
    }

    /** Whether ancestor is one of the containers above this node (the node itself is not). */
    public boolean isDescendantOf(DocNode ancestor) {
        for (ContainerNode<DocNode> node = parentNode; node != null; node = node.parentNode) {
            if (node == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether the node is a container holding at least one child. */
    public boolean hasChildren() {
        return this instanceof ContainerNode && ((ContainerNode<?>) this).firstChild != null;
    }

    /** Whether node lies inside this one (the node itself does not). */
    public boolean isAncestorOf(DocNode node) {
        return node.isDescendantOf(this);
    }

    /**
     * The kind of story the node lies in, from the nearest story container above it: 2 a footnote,
     * 3 an endnote, 4 a comment, 5 the text of a shape, 6 a header or footer; 1 the main text
     * otherwise.
     */
    public int getStoryType() {
        for (ContainerNode<DocNode> node = parentNode; node != null; node = node.parentNode) {
            if (node instanceof Footnote) {
                return ((Footnote) node).type == 1 ? 3 : 2;
            }
            if (node instanceof Annotation) {
                return 4;
            }
            if (node instanceof Shape) {
                return 5;
            }
            if (node instanceof HeaderFooter) {
                return 6;
            }
        }
        return 1;
    }

    /** Whether only bookmark marks (node types 9 and 10) follow the node under its parent. */
    public boolean canSkipAtEnd() {
        for (DocNode node = nextSibling; node != null; node = node.nextSibling) {
            if (node.getNodeType() != 9 && node.getNodeType() != 10) {
                return false;
            }
        }
        return true;
    }

    /** Whether only bookmark marks (node types 9 and 10) come before the node under its parent. */
    public boolean canSkipAtStart() {
        for (DocNode node = previousSibling; node != null; node = node.previousSibling) {
            if (node.getNodeType() != 9 && node.getNodeType() != 10) {
                return false;
            }
        }
        return true;
    }

    /** Takes the node out of its parent; a node without a parent is left alone. */
    public void remove() {
        if (parentNode != null) {
            parentNode.removeChild(this);
        }
    }

    /** The document the node belongs to, or null when its part is not a whole document. */
    public HostWindow getHostWindow() {
        return part instanceof HostWindow ? (HostWindow) part : null;
    }

    /**
     * The sibling after this node when forward is set, else the one before it; null at the end
     * of its parent, so a walk stays inside the parent (such as the inline nodes of a paragraph).
     */
    public DocNode nextNode(boolean forward) {
        return forward ? nextSibling : previousSibling;
    }
}
