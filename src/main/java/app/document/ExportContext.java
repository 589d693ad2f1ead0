package app.document;

/**
 * The state of one export: the source document's relation lookup (whose extensions give styles
 * such as the default language) and the document being written.
 */
public class ExportContext {
    public RelationLookup source;
    /** The output document, such as an EpubDocument; set before writers are created. */
    public Object document;

    public ExportContext(RelationLookup source, Object document) {
        this.source = source;
        this.document = document;
    }
}
