package app.core;

/**
 * An object of a PDF document's object tree; it knows the object it belongs to.
 */
public class DocumentNode {
    /** The object this one belongs to, or null for the document root. */
    public final DocumentNode parent;

    public DocumentNode(DocumentNode parent) {
        this.parent = parent;
    }
}
