package app.document;

/**
 * The state a styled node keeps while it is being laid out or written; every node starts with a
 * fresh one. For a paragraph (forNode) it is the renderer and style cache the paragraph builds.
 */
public final class NodeState {
    /** The paragraph whose state this is, or null for a styled node's own state. */
    public final SiblingNode node;

    public NodeState() {
        this(null);
    }

    private NodeState(SiblingNode node) {
        this.node = node;
    }

    /** The state of paragraph node. */
    public static NodeState forNode(SiblingNode node) {
        return new NodeState(node);
    }

    /** Drops what the paragraph built (its renderer and style cache), so they are built afresh. */
    public void reset() {
        if (node != null) {
            node.renderer = null;
            node.cache = null;
        }
    }
}
