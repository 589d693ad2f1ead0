package app.document;

import java.util.ArrayList;

/**
 * Copies the nodes of a range next to a target node: each top-level node of the range is cloned
 * with what it holds and converted on the way (its part, its style).
 */
public final class RangeCopier {
    /** Copies of text runs. */
    public static final int RUNS = 1;
    /** Copies of other inline nodes. */
    public static final int INLINES = 2;
    /** Copies of paragraphs and other blocks. */
    public static final int BLOCKS = 4;

    private RangeCopier() {
    }

    /**
     * Copies the range after target (before it when after is not set) and returns the range of
     * the copies, or null when nothing was copied. runFormat, when not null, becomes the run
     * format of the copied runs; kinds (RUNS, INLINES, BLOCKS) says which nodes are copied.
     */
    public static RangeSpec copyRange(RangeSpec range, Node3 target, NodeConverter converter, ConfigSource runFormat,
            boolean after, int kinds) {
        ArrayList<Node3> tops = new ArrayList<>();
        RangeIterator nodes = new RangeIterator(range);
        while (nodes.hasNext()) {
            Node3 node = nodes.current();
            if (!tops.isEmpty() && node.isDescendantOf(tops.get(tops.size() - 1))) {
                continue;
            }
            tops.add(node);
        }

        ContainerNode<Node3> parent = target.getParentNode();
        Node3 first = null;
        Node3 last = null;
        Node3 reference = target;
        for (Node3 node : tops) {
            int kind = node instanceof TextRun ? RUNS : node instanceof InlineNode ? INLINES : BLOCKS;
            if ((kinds & kind) == 0) {
                continue;
            }
            Node3 copy = node.cloneNode(true);
            if (converter != null) {
                converter.convert(copy);
            }
            if (runFormat != null && copy instanceof RunElement) {
                ((RunElement) copy).runProperties = (ConfigSource) runFormat.duplicate();
            }
            if (after) {
                parent.insert(copy, reference, true);
                reference = copy;
            } else {
                parent.insert(copy, target, false);
            }
            if (first == null) {
                first = copy;
            }
            last = copy;
        }
        return first == null ? null : new RangeSpec(first, true, last, true);
    }
}
