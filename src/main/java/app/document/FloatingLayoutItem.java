/*
 * Lays out items right to left from a cursor and keeps the group's bounds centred on x = 0 after
 * each item. measure predicts the bounds that layoutItem would produce, without changing anything.
 */
package app.document;

import app.core.*;

public final class FloatingLayoutItem extends LayoutItemGroup {

    public FloatingLayoutItem(long anchorPos) {
        super(anchorPos);
    }

    @Override
    public final void layoutItem(LayoutItem layout_item) {

        float newHeight = Math.max(this.bounds.height, layout_item.getHeight());

        float itemRectLeft = this.bounds.x;
        float itemRectRight = this.bounds.getRight();
        // Only items that extend the bounds widen the rect, so that it spans [cursor - width,
        // cursor]. For example, bounds x 0 and width 0, cursor 0 and item width 10 give left -10,
        // right 0, width 10 and centre -5.
        if (layout_item.extendsBounds()) {
            itemRectLeft = Math.min(itemRectLeft, this.cursor - layout_item.getWidth());
            itemRectRight = Math.max(itemRectRight, this.cursor);
        }

        float itemRectWidth = itemRectRight - itemRectLeft;
        float itemTextCenterX = (itemRectLeft + itemRectRight) / 2.0F;

        layout_item.position = BitPacker.pack(this.cursor - layout_item.getWidth(), this.bounds.y);
        this.items.add(layout_item);

        // The cursor moves left by the advance, not the width, so the next item's right edge sits
        // at the new cursor.
        this.cursor -= layout_item.getAdvance();

        this.translate(-itemTextCenterX);

        this.bounds = new FloatRect(
                -itemRectWidth / 2.0F,
                this.bounds.y,
                itemRectWidth,
                newHeight
        );
    }

    @Override
    public final FloatRect measure(LayoutItem item) {
        float newHeight = Math.max(this.bounds.height, item.getHeight());

        float itemRectLeft = this.bounds.x;
        float itemRectRight = this.bounds.getRight();
        if (item.extendsBounds()) {
            itemRectLeft = Math.min(itemRectLeft, this.cursor - item.getWidth());
            itemRectRight = Math.max(itemRectRight, this.cursor);
        }
        float itemRectWidth = itemRectRight - itemRectLeft;

        return new FloatRect(
                -itemRectWidth / 2.0F,
                this.bounds.y,
                itemRectWidth,
                newHeight
        );
    }

    @Override
    public final LayoutItemGroup createSpacer(boolean before, float spacing) {
        // The before flag is ignored; the new group starts at x 0, spacing below this group's
        // bottom.
        return new StackedItemGroup(BitPacker.pack(0.0F, this.bounds.getBottom() + spacing));
    }
}
