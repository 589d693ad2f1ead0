package app.document;

/**
 * Told about each node an import puts into a document, with the parent it had before (null for
 * a new node).
 */
public interface PropertyChangedCallback {
    void onNodeChanged(DocNode oldParent, DocNode changedNode);
}
