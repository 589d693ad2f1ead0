package app.document;

/**
 * The node a builder puts its fragments in, of the kind the builder creates (createNode).
 */
public final class NodeFactory extends LinkedNodeList {
    /** The kind of node, as createNode gave it. */
    public final int kind;

    private NodeFactory(int kind) {
        this.kind = kind;
    }

    public static NodeFactory create(int kind) {
        return new NodeFactory(kind);
    }

    /** Puts the marks on the fragment added last. */
    public void attach(Marks marks) {
        if (marks != null && lastChild instanceof Fragment) {
            ((Fragment) lastChild).marks = marks.first;
        }
    }

    @Override
    public int nodeType() {
        return kind;
    }

    @Override
    public TreeNode copy() {
        return create(kind);
    }
}
