/*
 * Applies a stored range to its target position through RangeWriter.write. It does nothing when
 * the range is null, collapsed or empty. The write options are derived from the target's type.
 */
package app.document;

import app.core.LayoutInfo;

public final class FormatRangeAction extends ActionBase {
  public RangeSpec range;

  public FormatRangeAction(PositionRef target, RangeSpec range) {
    super(target, true);
    this.range = range;
  }

  @Override
  public final void execute() {
    RangeSpec range = this.range;
    if (range == null) {
      return;
    }
    if (!range.isCollapsed() && !this.range.isEmpty()) {
      boolean restoring = ((PositionRef) target).getType() == 7;
      LayoutInfo layout = LayoutConstants.DEFAULT;
      int type = ((PositionRef) target).getType();
      // Types 35 and 95 disable bounds, and type 7 disables formatting; for example, type 35 gives
      // boundsAllowed false and formatAllowed true.
      boolean ranged = type == 35 || type == 95,
          boundsAllowed = !ranged, formatAllowed = !restoring;
      RangeOptions options = new RangeOptions(range, boundsAllowed, formatAllowed);
      // when the end lies in a node of kind 8 that is not the start's parent, a copy of it
      // is put in place for the write and its content is merged back afterwards
      boolean added = ((PositionRef) target).getStart().getParent()
          != ((PositionRef) target).getEnd().getParent()
          && ((PositionRef) target).getEnd().getParent().getKind() == 8;
      SectionNode addedNode = added
          ? (SectionNode) ((PositionRef) target).getEnd().getParent()
          : null;
      if (added) {
        // The copy is made without children and inserted into the original's parent, and the
        // original's children are moved into it so the write lands in the copy.
        ContainerNode newCell = (SectionNode) addedNode.copy(false);
        newCell.moveChildren(addedNode.firstChild, null, null);
        addedNode.getParent()
            .insert(newCell, addedNode, false);
      }
      RangeWriter.write(range, ((PositionRef) target).getEnd(), options, null, false,
          23);
      if (added) {
        // After the write, the end's parent is the copy; its content and both property sets go
        // back to the original before the copy is removed, so callers keep the original node.
        SectionNode newCell = (SectionNode) ((PositionRef) target).getEnd().getParent();
        addedNode.moveChildren(newCell.firstChild, null, null);
        addedNode.properties = newCell.properties;
        addedNode.extraProperties = newCell.extraProperties;
        newCell.remove();
      }
    }
  }
}
