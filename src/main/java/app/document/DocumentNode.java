package app.document;

import app.core.ChildEntry;

/**
 * A document's node in a page layout tree; its sections hang below it.
 */
public final class DocumentNode extends CompositeNode {
    public DocumentNode(CompositeNode root, ChildEntry entry) {
        super(root, entry);
    }
}
