package app.document;

/**
 * Moves the nodes of a range within a document.
 */
public final class RangeOps {
    private RangeOps() {
    }

    /**
     * Moves the nodes of range (its bounds only when inclusive) out of the field that fieldChar
     * (a field start, separator or end) belongs to, keeping their order: before the node before,
     * else after the node after, else before the field's start. A node of type skipType (such as
     * 6) is left where it is.
     */
    public static void moveContent(RangeSpec range, Node3 fieldChar, Node3 before, Node3 after, int skipType) {
        Node3 anchor;
        if (before != null) {
            anchor = before;
        } else if (after != null) {
            anchor = after.nextSibling;
        } else {
            anchor = (Node3) RegionStack.of((DrawingBase) fieldChar).first;
        }
        ContainerNode<Node3> parent = before != null || after == null ? anchor.getParent() : after.getParent();
        Node3 first = range.start.inclusive ? range.start.node : range.start.node.nextSibling;
        Node3 last = range.end.node;
        for (Node3 node = first; node != null; ) {
            Node3 next = node.nextSibling;
            boolean end = node == last;
            if ((!end || range.end.inclusive) && node.getNodeType() != skipType && node != anchor) {
                parent.insertBefore(node, anchor);
            }
            if (end) {
                break;
            }
            node = next;
        }
    }
}
