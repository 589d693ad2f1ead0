package app.document;

/**
 * The label written before a paragraph's text, such as its list number, and the document that
 * works the labels out.
 */
public interface LabelSource {
    /** The labels' document; it is refreshed before the label is read. */
    Labels getDocument();

    /** The label text, such as "1." or a bullet. */
    String getLabel();

    /** What works the labels of a document out. */
    interface Labels {
        /** Works the labels out again, so that they match the document's current content. */
        void refresh();
    }
}
