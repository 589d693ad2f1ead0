package app.document;

import java.util.ArrayList;

/**
 * Writes copies of the nodes of a range next to a target node, as field actions do when they put
 * a formatted result in place.
 */
public final class RangeWriter {
    private RangeWriter() {
    }

    /**
     * Copies the sibling nodes of range and inserts the copies before target, or after it when
     * after is set. The boundary nodes are copied only when they are inclusive and options allow
     * bounds. target must be a node of type targetType.
     */
    public static void write(RangeSpec range, DocNode target, RangeOptions options, NodeChangeListener listener,
            boolean after, int targetType) {
        if (target.getNodeType() != targetType) {
            throw new IllegalArgumentException("The target is not a node of type " + targetType + ".");
        }
        ArrayList<DocNode> nodes = new ArrayList<>();
        DocNode first = range.start.node;
        DocNode last = range.end.node;
        for (DocNode n = first; n != null; n = n.nextSibling) {
            boolean boundary = n == first || n == last;
            boolean inclusive = (n == first && range.start.inclusive) || (n == last && range.end.inclusive);
            if (!boundary || (inclusive && options.boundsAllowed)) {
                nodes.add(n);
            }
            if (n == last) {
                break;
            }
        }
        ContainerNode<DocNode> parent = target.getParent();
        DocNode anchor = after ? target.nextSibling : target;
        for (DocNode n : nodes) {
            DocNode copy = n.copy(true, listener);
            if (anchor == null) {
                parent.appendChild(copy);
            } else {
                parent.insertBefore(copy, anchor);
            }
        }
    }
}
