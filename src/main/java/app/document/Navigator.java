package app.document;

/**
 * Walks a node in a view context along the first axis added to the node (property 0).
 */
public final class Navigator {
    public final ViewContext context;
    public final Node2 node;

    public Navigator(ViewContext context, Node2 node) {
        this.context = context;
        this.node = node;
    }

    /** The node's first axis, or null when it has none (0). */
    public NodeAxis getAxis() {
        int type = (int) node.getProperties().getPropertyValue(0);
        return type == NodeAxis.NONE ? null : new NodeAxis(type);
    }
}
