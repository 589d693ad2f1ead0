package app.document;

/**
 * The display names SiblingNode.getDisplayName gives a node by the role it plays.
 */
public final class NodeLabels {
    /** The root child of a layout owner. */
    public static final String primary = "Layout root";
    /** The section that is the current revision's root. */
    public static final String secondary = "Current section";
    /** Any other node. */
    public static final String fallback = "Node";

    private NodeLabels() {
    }
}
