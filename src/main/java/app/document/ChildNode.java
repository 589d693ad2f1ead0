package app.document;

import java.util.ArrayList;

/**
 * A child of a Node2: the node it belongs to, its link and the links to its parents, its shape,
 * its state, its own children and its flags.
 */
public final class ChildNode {
    public Node2 owner;
    public ParentLink link;
    public final LinkSet linkSet = new LinkSet();
    public ChartSpec shape;
    /** The child's state; states 5 and 6 mean no content. */
    public int state;
    public final ArrayList<ChildNode> children = new ArrayList<>();
    public boolean hidden;
    public final NodeFlags flags = new NodeFlags();

    /** 0 for a child without children, else one more than the deepest of its children. */
    public int getDepth() {
        int depth = 0;
        for (ChildNode child : children) {
            depth = Math.max(depth, child.getDepth() + 1);
        }
        return depth;
    }

    public boolean isVisible() {
        return !hidden;
    }

    public NodeFlags getFlags() {
        return flags;
    }
}
