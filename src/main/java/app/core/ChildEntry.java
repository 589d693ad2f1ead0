package app.core;

/**
 * Where a node sits among its parent's children: its index, how many children there are, and
 * how deeply the node is nested.
 */
public final class ChildEntry {
    public final int index;
    public final int count;
    public final int depth;

    public ChildEntry(int index, int count, int depth) {
        this.index = index;
        this.count = count;
        this.depth = depth;
    }
}
