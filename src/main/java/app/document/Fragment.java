package app.document;

/**
 * A leaf of a builder's tree (node type 32): the content built for one request and the marks on
 * it.
 */
public final class Fragment extends TreeNode {
    /** The first of the marks on the fragment, chained by next; null when it has none. */
    public Mark marks;

    /** Gives the fragment the content it is built for. */
    public void attach(Object content) {
        this.content = content;
    }

    @Override
    public int nodeType() {
        return 32;
    }

    @Override
    public TreeNode copy() {
        return new Fragment();
    }
}
