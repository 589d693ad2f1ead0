package app.document;

/**
 * The state of one export: the source document's relation lookup (whose extensions give styles
 * such as the default language) and the document being exported.
 */
public class ExportContext {
    public RelationLookup source;
    /** The document being exported; set before writers are created. */
    public HostWindow document;

    public ExportContext(RelationLookup source, HostWindow document) {
        this.source = source;
        this.document = document;
    }
}
