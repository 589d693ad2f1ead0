package app.document;

/**
 * The writer of an ePub's container document, META-INF/container.xml, which names the package
 * document of the book.
 */
public final class ContainerWriter extends EpubNcxWriter {

    public ContainerWriter(String documentName, ExportContext context) {
        super("META-INF/container.xml", documentName, context);
    }
}
