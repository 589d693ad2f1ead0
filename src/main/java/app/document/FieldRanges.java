package app.document;

/**
 * Builds the node ranges fields refer to.
 */
public final class FieldRanges {
    private FieldRanges() {
    }

    /** The range holding just node (both ends included), or null when there is no node. */
    public static RangeSpec create(DocNode node) {
        return node == null ? null : new RangeSpec(node, true, node, true);
    }
}
