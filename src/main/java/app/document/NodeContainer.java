package app.document;

import java.util.ArrayList;

/**
 * The text an inline parse works over, with the nodes (RtfNode) found in it so far, in order.
 */
public final class NodeContainer {
    public final String text;
    public final ArrayList<RtfNode> nodes = new ArrayList<>();

    public NodeContainer(String text) {
        this.text = text;
    }

    /** The node found last, or null before the first. */
    public RtfNode last() {
        return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
    }
}
