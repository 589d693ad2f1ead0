package app.document;

/**
 * Base of importers that turn a parsed source document into styles of the host's model. The
 * emitters collect paragraph and character formatting for a scope of the source.
 */
public abstract class BaseImporter {
    public final Object host;
    public final Object document;
    public final Object runEmitter;
    public final Object styleEmitter;

    public BaseImporter(HostWindow host, Document document, Builder runEmitter, Builder styleEmitter) {
        this.host = host;
        this.document = document;
        this.runEmitter = runEmitter;
        this.styleEmitter = styleEmitter;
    }

    /** Creates the styles the source uses. */
    public abstract void importElements();

    /** The style for the source's current element of type (1 paragraph, 2 character), or null. */
    public abstract Extension getExtension(int type);

    /** The style used when nothing else applies, or null. */
    public abstract Extension getDefault();

    /** The style an element without its own style inherits: the importer's default. */
    public Extension inheritedStyle() {
        return getDefault();
    }
}
