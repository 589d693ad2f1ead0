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
    public static void write(RangeSpec range, Node3 target, RangeOptions options, NodeChangeListener listener,
            boolean after, int targetType) {
        if (target.getNodeType() != targetType) {
            throw new IllegalArgumentException("The target is not a node of type " + targetType + ".");
        }
        ArrayList<Node3> nodes = new ArrayList<>();
        Node3 first = range.start.node;
        Node3 last = range.end.node;
        for (Node3 n = first; n != null; n = n.nextSibling) {
            boolean boundary = n == first || n == last;
            boolean inclusive = (n == first && range.start.inclusive) || (n == last && range.end.inclusive);
            if (!boundary || (inclusive && options.boundsAllowed)) {
                nodes.add(n);
            }
            if (n == last) {
                break;
            }
        }
        ContainerNode<Node3> parent = target.getParent();
        Node3 anchor = after ? target.nextSibling : target;
        for (Node3 n : nodes) {
            Node3 copy = n.copy(true, listener);
            if (anchor == null) {
                parent.appendChild(copy);
            } else {
                parent.insertBefore(copy, anchor);
            }
        }
    }
}
