package app.document;

/**
 * The link from a document part to the part that contains it.
 */
public class ParentLink implements Cloneable {
    /** The part the link belongs to. */
    public DocumentPart target;
    /** The container node the linked values belong to, or null. */
    public ContainerNode<DocNode> container;
    /** The node that holds the link, when it links a child node to its parents. */
    public Node2 owner;
    /** Whether the link is in use. */
    public boolean active;

    /** The part the link belongs to. */
    public DocumentPart getDocument() {
        return target;
    }

    public boolean isActive() {
        return active;
    }

    /** An independent copy. */
    public ParentLink copy() {
        try {
            return (ParentLink) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
