package app.document;

/**
 * Walks the nodes of a range in document order and reports each through a callback: a container
 * that lies wholly in the range through collectAndRemove, a leaf through collectNodes, and a
 * container the range only partly covers (it holds a boundary) through collectCell. The node
 * being reported is getCurrentNode(). Subclasses act on the reports after traverse returns.
 */
public abstract class BaseJoiner {
    public final RangeSpec range;
    private DocNode currentNode;

    protected BaseJoiner(RangeSpec range) {
        this.range = range;
    }

    /** The node the current callback is about. */
    public final DocNode getCurrentNode() {
        return currentNode;
    }

    /** Reports a container that lies wholly inside the range. */
    public abstract void collectAndRemove();

    /** Reports a leaf node inside the range. */
    public abstract void collectNodes();

    /** Reports a container the range covers only in part. */
    public abstract void collectCell();

    /** Walks the range once, from its start to its end. */
    public final void traverse() {
        DocNode start = range.start.node;
        DocNode end = range.end.node;
        if (start == null) {
            return;
        }
        // Containers around the start that do not also hold the end straddle the start boundary.
        for (ContainerNode<DocNode> parent = start.parentNode; parent != null && !contains(parent, end); parent = parent.parentNode) {
            report(parent, true);
        }
        DocNode node = range.start.inclusive ? start : nextSkippingChildren(start);
        while (node != null) {
            if (node == end && !range.end.inclusive) {
                break;
            }
            if (node != end && contains(node, end)) {
                // The end lies inside: report the container as partly covered and walk into it.
                report(node, true);
                DocNode child = ((ContainerNode<?>) node).firstChild;
                node = child != null ? child : nextSkippingChildren(node);
                continue;
            }
            report(node, false);
            if (node == end) {
                break;
            }
            node = nextSkippingChildren(node);
        }
        currentNode = null;
    }

    private void report(DocNode node, boolean partial) {
        currentNode = node;
        if (partial) {
            collectCell();
        } else if (node instanceof ContainerNode) {
            collectAndRemove();
        } else {
            collectNodes();
        }
    }

    /** True when node is a container with target somewhere below it. */
    private static boolean contains(DocNode node, DocNode target) {
        if (!(node instanceof ContainerNode) || target == null) {
            return false;
        }
        for (DocNode parent = target.parentNode; parent != null; parent = parent.parentNode) {
            if (parent == node) {
                return true;
            }
        }
        return false;
    }

    /** The node after node in document order once its children are skipped, or null. */
    static DocNode nextSkippingChildren(DocNode node) {
        while (node != null && node.nextSibling == null) {
            node = node.parentNode;
        }
        return node == null ? null : node.nextSibling;
    }
}
