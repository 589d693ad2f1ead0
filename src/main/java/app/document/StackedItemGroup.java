package app.document;

import app.core.BitPacker;
import app.core.FloatRect;

/**
 * Items stacked downwards from the cursor, each centred on zero horizontally.
 */
public final class StackedItemGroup extends LayoutItemGroup {

    public StackedItemGroup(long anchorPos) {
        super(anchorPos);
    }

    @Override
    public final void layoutItem(LayoutItem item) {
        FloatRect next = measure(item);
        item.position = BitPacker.pack(-item.getWidth() / 2.0F, this.cursor);
        this.items.add(item);
        this.cursor += item.getHeight();
        this.bounds = next;
    }

    /** Only items that extend bounds widen the rectangle; every item adds its height. */
    @Override
    public final FloatRect measure(LayoutItem item) {
        float width = this.bounds.width;
        if (item.extendsBounds()) {
            width = Math.max(width, item.getWidth());
        }
        float bottom = Math.max(this.bounds.getBottom(), this.cursor + item.getHeight());
        return new FloatRect(-width / 2.0F, this.bounds.y, width, bottom - this.bounds.y);
    }

    /** The next group goes spacing above (before) or below this one. */
    @Override
    public final LayoutItemGroup createSpacer(boolean before, float spacing) {
        float y = before ? this.bounds.y - spacing : this.bounds.getBottom() + spacing;
        return new StackedItemGroup(BitPacker.pack(0.0F, y));
    }
}
