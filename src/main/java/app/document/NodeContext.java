package app.document;

/**
 * Where a walk over nodes starts: the first node and whether the walk goes into children.
 */
public final class NodeContext {
    public final TreeNode start;
    public final boolean deep;

    private NodeContext(TreeNode start, boolean deep) {
        this.start = start;
        this.deep = deep;
    }

    public static NodeContext create(TreeNode start, boolean deep) {
        return new NodeContext(start, deep);
    }
}
