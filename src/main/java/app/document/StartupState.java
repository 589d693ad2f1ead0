package app.document;

/**
 * Readies a new document for writing: a document starts with one section that ends with an
 * empty paragraph.
 */
public final class StartupState {
    public final DocumentPart document;

    public StartupState(DocumentPart document) {
        this.document = document;
    }

    /** Makes sure the document has a section that ends with a paragraph. */
    public void prepare() {
        Section body = document.getBody();
        body.part = document;
        body.complete();
    }
}
