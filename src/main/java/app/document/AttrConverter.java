package app.document;

/**
 * Reads frame attribute values held as layout nodes: a node's value is its width, stored in
 * twips for distances. A missing or unsolved (infinite) node reads as 0.
 */
public final class AttrConverter {
    private AttrConverter() {
    }

    /** The node's value as a distance in points (twips / 20). */
    public static float toDistance(IndexedNode node) {
        return toNumber(node) / 20.0f;
    }

    /** The node's value as it is stored. */
    public static float toNumber(IndexedNode node) {
        if (node == null || Float.isInfinite(node.getWidth()) || Float.isNaN(node.getWidth())) {
            return 0.0f;
        }
        return node.getWidth();
    }
}
