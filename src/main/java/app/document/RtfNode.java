package app.document;

/**
 * A node an inline parse finds in a NodeContainer, such as an opening or closing node or a field
 * matcher: it covers the positions start to index of its container, has a kind and may be
 * closed; previous is the node found before it.
 */
public abstract class RtfNode {
    /** The container the node was found in. */
    public final NodeContainer owner;
    /** The first position the node covers. */
    public final int start;
    /** The last position the node covers; start until the node grows. */
    public int index;
    /** The node found before this one in the container, or null for the first. */
    public final RtfNode previous;
    /** Whether the node has been closed by the node that ends it. */
    public boolean closed;

    /** A node at start of parent; it joins the parent's nodes after the ones found so far. */
    protected RtfNode(NodeContainer parent, int start) {
        this.owner = parent;
        this.start = start;
        this.index = start;
        this.previous = parent != null ? parent.last() : null;
        if (parent != null) {
            parent.nodes.add(this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** The kind of the node (6 an opening node, 7 a closing node, 11 a field matcher ...). */
    public abstract int kind();

    /** Whether node is the one that closes this node. */
    public abstract boolean matchesNext(RtfNode node);

    /** A new element the node's content is written into. */
    public abstract Element createWriter();

    /** Whether the node stands for no content. */
    public abstract boolean isEmpty();

    /** Whether the node's own characters show in the text. */
    public abstract boolean isVisible();
}
