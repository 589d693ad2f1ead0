package app.document;

/**
 * The export context of an EPUB book: the source being exported and the book document whose
 * parts (the OPF package, the NCX table of contents) are written as files of the container.
 */
public class OutputContainer extends ExportContext {

    public OutputContainer(RelationLookup source, Object document) {
        super(source, document);
    }
}
