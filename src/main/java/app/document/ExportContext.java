package app.document;

/**
 * The state of one export: the element the export starts from (whose extensions give styles
 * such as the default language, and whose anchor keeps the keys of the fields written) and the
 * document being exported.
 */
public class ExportContext {
    public ParaElement source;
    /** The document being exported; set before writers are created. */
    public HostWindow document;

    public ExportContext(ParaElement source, HostWindow document) {
        this.source = source;
        this.document = document;
    }
}
