package app.core;

/**
 * The content of a PDF page, which shares the page's owning document.
 */
public final class PageContents {
    public final PdfDocument document;

    /** A piece of text written to the page: where it goes, its kind and the text. */
    public static final class TextItem {
        public final int index;
        public final int kind;
        public final String text;

        public TextItem(int index, int kind, String text) {
            this.index = index;
            this.kind = kind;
            this.text = text;
        }
    }

    /** The text written to the page, in writing order. */
    public final java.util.ArrayList<TextItem> texts = new java.util.ArrayList<>();

    public PageContents(PdfDocument document) {
        this.document = document;
    }

    /** Adds text of the given kind at index (the position it is drawn at in the page's order). */
    public void writeText(int index, int kind, String text) {
        texts.add(new TextItem(index, kind, text));
    }
}
