package app.document;

/**
 * The builder at the root of a document's tree, which the document's section containers hang
 * under.
 */
public abstract class DocumentRoot extends NodeBuilder {
    protected DocumentRoot(ParseContext context) {
        super(context);
    }
}
