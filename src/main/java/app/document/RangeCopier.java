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
    public static RangeSpec copyRange(RangeSpec range, DocNode target, NodeConverter converter, ConfigSource runFormat,
            boolean after, int kinds) {
        ArrayList<DocNode> tops = new ArrayList<>();
        RangeIterator nodes = new RangeIterator(range);
        while (nodes.hasNext()) {
            DocNode node = nodes.current();
            if (!tops.isEmpty() && node.isDescendantOf(tops.get(tops.size() - 1))) {
                continue;
            }
            tops.add(node);
        }

        ContainerNode<DocNode> parent = target.getParentNode();
        DocNode first = null;
        DocNode last = null;
        DocNode reference = target;
        for (DocNode node : tops) {
            int kind = node instanceof TextRun ? RUNS : node instanceof InlineNode ? INLINES : BLOCKS;
            if ((kinds & kind) == 0) {
                continue;
            }
            DocNode copy = node.cloneNode(true);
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
