package app.document;

/**
 * The export context of an EPUB book: the source being exported and the document whose book
 * parts (the OPF package, the NCX table of contents) are written as files of the container.
 */
public class OutputContainer extends ExportContext {

    public OutputContainer(ParaElement source, HostWindow document) {
        super(source, document);
    }
}
