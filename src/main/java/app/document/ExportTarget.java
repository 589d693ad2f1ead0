package app.document;

/**
 * An export a document's content is written to: the document, the save context, and the parts
 * written apart from the body (headers and footers, note properties).
 */
public interface ExportTarget {
    DocumentPart getDocument();

    SaveContext getModel();

    /** Writes the header or footer to a part of its own and references it from the current section. */
    void writeHeaderFooter(HeaderFooter headerFooter);

    /** Writes the footnote and endnote properties in the properties given. */
    void applyNoteProperties(AttributeStore properties, boolean reverse);

    /** Whether content is being exported (rather than read). */
    boolean isExporting();

    /** The schema URI of custom XML written with the content, or null. */
    String getSchemaUri();

    /** The XML namespace the content is written in, or null for the part's own. */
    String getXmlNamespace();
}
