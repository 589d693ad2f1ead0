package app.document;

import java.util.ArrayList;

/**
 * The nodes to move out of a paragraph: those of the given items that are children of it, in
 * order.
 */
public final class SwapList {
    public final SectionNode from;
    public final ArrayList<Node3> nodes = new ArrayList<>();

    public SwapList(Iterable<Node3> items, SectionNode from) {
        this.from = from;
        for (Node3 n : items) {
            if (n.getParent() == from) {
                nodes.add(n);
            }
        }
    }
}
