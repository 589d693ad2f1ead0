package app.core;

/**
 * The content of a PDF page, which shares the page's owning document.
 */
public final class PageContents {
    public final PdfDocument document;

    public PageContents(PdfDocument document) {
        this.document = document;
    }
}
