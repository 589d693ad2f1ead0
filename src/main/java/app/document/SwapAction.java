/*
 * Swaps the given items between sections. It builds a SwapList from the items and the source
 * section, then passes the kind-8 ancestors of the range's start and end, together with the target
 * section, to Swapper.swap.
 */
package app.document;

public final class SwapAction implements Action {
  public SectionNode to;
  public Iterable<DocNode> items;
  public SectionNode from;

  public SwapAction(Iterable<DocNode> items, SectionNode from, SectionNode to) {
    this.items = items;
    this.from = from;
    this.to = to;
  }

  @Override
  public final void apply(RangeSpec range) {
    SwapList swapItems = new SwapList(items, from);
    SectionNode lc = (SectionNode) range.start.node.getAncestor(8);
    SectionNode fc = (SectionNode) range.end.node.getAncestor(8);
    Swapper.swap(range, lc, fc, swapItems, to);
  }
}
