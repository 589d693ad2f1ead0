package app.document;

/**
 * Told about nodes created while a document tree is copied.
 */
public interface NodeChangeListener {
    /** Called when newNode takes the place of oldNode. */
    void replaceNode(DocNode oldNode, DocNode newNode);
}
