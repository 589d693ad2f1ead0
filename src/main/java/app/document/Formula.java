package app.document;

/**
 * A formula as its syntax nodes are searched: the node being resolved is its current node.
 */
public class Formula {
    /** The node being resolved, or null. */
    public SyntaxNode current;

    public SyntaxNode getCurrent() {
        return current;
    }
}
