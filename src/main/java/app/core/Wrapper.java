package app.core;

/**
 * A node of a page's render tree: it knows the branch it hangs in and hands itself to a
 * visitor.
 */
public abstract class Wrapper {
    /** The branch holding the node, or null for the root. */
    public Branch parent;

    /** Hands the node to the visitor: a leaf to its callback, a branch its children. */
    public abstract void accept(RenderVisitor visitor);

    /** A copy of the node outside any tree; a branch copies its children too. */
    public abstract Wrapper copy();
}
