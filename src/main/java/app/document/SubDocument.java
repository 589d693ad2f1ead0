package app.document;

/**
 * A reference to a subdocument of a master document, by its path.
 */
public class SubDocument extends DocNode {
    public String path;

    public SubDocument(DocumentPart document, String path) {
        super(document);
        this.path = path;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitSubDocument(this));
    }
}
