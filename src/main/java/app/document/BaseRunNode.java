package app.document;

/**
 * A run of content inside a document part: its owner, its id and its type.
 */
public abstract class BaseRunNode extends DocNode implements DisplacedNode {
    public DocumentPart document;
    public int id;
    public int type;
    /** The id of the node this run refers to, such as a column bookmark; 0 until one is set. */
    public int targetId;
    /** Where custom XML markup displaced the node: 0 to the next, 1 to the previous element, 2 not displaced. */
    public int displacement = 2;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getDisplacement() {
        return displacement;
    }

    public BaseRunNode(DocumentPart document, int id, int type) {
        this.document = document;
        this.id = id;
        this.type = type;
    }

    /** The node kind; by default the type given at construction. */
    public int getKind() {
        return type;
    }

    /** The node type used by type checks; the same as the kind unless a subclass says otherwise. */
    public int getNodeType() {
        return getKind();
    }

    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitFrameJ(this));
    }

    public boolean matches(NodeVisitor filter) {
        return DocNode.isMatch(filter.visitFrameH(this));
    }

    /** Gives the run to the document part owner; the run keeps it as its document too. */
    @Override
    public void setOwner(DocumentPart owner) {
        super.setOwner(owner);
        this.document = owner;
    }

    /** The document part the node belongs to. */
    public DocumentPart getDocument() {
        return document;
    }
}
