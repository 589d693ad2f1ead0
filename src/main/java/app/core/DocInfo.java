package app.core;

/**
 * The document information dictionary of a PDF file, which the trailer's /Info refers to.
 */
public final class DocInfo extends PdfObject {
    public DocInfo(PdfContext owner) {
        super(owner);
    }
}
