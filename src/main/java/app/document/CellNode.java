package app.document;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A table cell node of the document tree: a container of the cell's content nodes.
 */
public abstract class CellNode extends ContainerNode<DocNode> {
    /** The laid-out content of the cell in its grid, or null. */
    public ContentNode content;

    public CellNode() {
    }

    public CellNode(DocumentPart part) {
        super(part);
    }

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitCellY(this));
    }

    /** The last paragraph among the children, or null when there is none. */
    public SiblingNode getLastParagraph() {
        for (int i = children.size() - 1; i >= 0; i--) {
            if (children.get(i) instanceof SiblingNode) {
                return (SiblingNode) children.get(i);
            }
        }
        return null;
    }

    /** The node the cell's content starts with, or null when it is empty. */
    public DocNode getStartChild() {
        return firstChild;
    }

    /** The children as they are now; changes during the walk do not affect it. */
    public Iterator<DocNode> iterator() {
        return new ArrayList<>(children).iterator();
    }

    /**
     * The node before this one in document order: the previous sibling, or else the previous
     * sibling of the nearest ancestor that has one; null at the start of the document.
     */
    public DocNode getPrecedingNode() {
        DocNode node = this;
        while (node.previousSibling == null) {
            node = node.parentNode;
            if (node == null) {
                return null;
            }
        }
        return node.previousSibling;
    }
}
