package app.core;

/**
 * The document catalog of a PDF file, the root object the trailer's /Root refers to.
 */
public final class Catalog extends PdfObject {
    public Catalog(PdfContext owner) {
        super(owner);
    }
}
