package app.document;

import app.core.BitPacker;
import app.core.FloatRect;
import java.util.ArrayList;

/**
 * A layout item made of other items, which it places one after another from a cursor; the
 * bounds grow around what it holds. Subclasses decide the direction.
 */
public abstract class LayoutItemGroup extends LayoutItem {
    /** The rectangle around the placed items, in the group's own coordinates. */
    public FloatRect bounds = new FloatRect();
    /** Where the next item goes. */
    public float cursor;
    public final ArrayList<LayoutItem> items = new ArrayList<>();

    /** A group whose top-left corner sits at anchorPos (packed) in its parent. */
    protected LayoutItemGroup(long anchorPos) {
        this.position = anchorPos;
    }

    @Override
    public float getWidth() {
        return bounds.width;
    }

    @Override
    public float getHeight() {
        return bounds.height;
    }

    /** Moves the placed items, the bounds and the cursor by dx horizontally. */
    public void translate(float dx) {
        for (LayoutItem item : items) {
            item.position = BitPacker.pack(Float.intBitsToFloat((int) item.position) + dx,
                    BitPacker.unpackY(item.position));
        }
        bounds.x += dx;
        cursor += dx;
    }

    /** Places item at the cursor, moves the cursor past it and grows the bounds. */
    public abstract void layoutItem(LayoutItem item);

    /** The bounds the group would have with item placed, leaving the group unchanged. */
    public abstract FloatRect measure(LayoutItem item);

    /** A new empty group that continues the layout spacing away from this one. */
    public abstract LayoutItemGroup createSpacer(boolean before, float spacing);
}
