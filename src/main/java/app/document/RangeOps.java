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
    public static void moveContent(RangeSpec range, DocNode fieldChar, DocNode before, DocNode after, int skipType) {
        DocNode anchor;
        if (before != null) {
            anchor = before;
        } else if (after != null) {
            anchor = after.nextSibling;
        } else {
            anchor = (DocNode) RegionStack.of((DrawingBase) fieldChar).first;
        }
        ContainerNode<DocNode> parent = before != null || after == null ? anchor.getParent() : after.getParent();
        DocNode first = range.start.inclusive ? range.start.node : range.start.node.nextSibling;
        DocNode last = range.end.node;
        for (DocNode node = first; node != null; ) {
            DocNode next = node.nextSibling;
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
