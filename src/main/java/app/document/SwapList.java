package app.document;

import java.util.ArrayList;

/**
 * The nodes to move out of a paragraph: those of the given items that are children of it, in
 * order.
 */
public final class SwapList {
    public final SectionNode from;
    public final ArrayList<DocNode> nodes = new ArrayList<>();

    public SwapList(Iterable<DocNode> items, SectionNode from) {
        this.from = from;
        for (DocNode n : items) {
            if (n.getParent() == from) {
                nodes.add(n);
            }
        }
    }
}
