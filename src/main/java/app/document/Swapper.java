package app.document;

/**
 * Moves the nodes of a swap list from their paragraph to another paragraph of a range.
 */
public final class Swapper {
    private Swapper() {
    }

    /**
     * Moves list's nodes into to: at the start when to is the range's first paragraph (first),
     * otherwise at the end, as for its last paragraph (last). Their order is kept.
     */
    public static void swap(RangeSpec range, SectionNode first, SectionNode last, SwapList list, SectionNode to) {
        DocNode before = to == first ? to.firstChild : null;
        for (DocNode n : list.nodes) {
            list.from.removeChild(n);
            if (before == null) {
                to.appendChild(n);
            } else {
                to.insertBefore(n, before);
            }
        }
    }
}
