package app.document;

/**
 * A source of content a ForwardingVisitor forwards: the facts of the document it was read from.
 */
public class SourceDocument {
    public final DocumentInfo document;

    public SourceDocument(DocumentInfo document) {
        this.document = document;
    }

    public DocumentInfo getDocument() {
        return document;
    }
}
