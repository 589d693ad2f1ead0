package app.document;

/**
 * An item of a layout: a box with a width, a height and an advance (how far the cursor moves
 * past it), placed at a packed position (BitPacker.pack: x in the low half, y in the high half)
 * inside its group; it may be attached to a node.
 */
public abstract class LayoutItem {
    /** The item's top-left corner in its group, packed with BitPacker.pack. */
    public long position;
    /** False for an item placed without widening its group's bounds; it can still raise them. */
    public boolean widensBounds = true;
    /** The node the item is attached to, or null. */
    public DocNode owner;
    /** The items before and after this one in its layout, or null. */
    public LayoutItem previous;
    public LayoutItem next;
    /** The node type of the item (8: a marker item). */
    public int nodeType;
    /** The marked range this item starts, or null. */
    public RangeMarker marker;

    public abstract float getWidth();

    public abstract float getHeight();

    /** How far the cursor moves past the item: its width. */
    public float getAdvance() {
        return getWidth();
    }

    /** Whether placing the item widens its group's bounds. */
    public boolean extendsBounds() {
        return widensBounds;
    }

    public LayoutItem getNext() {
        return next;
    }

    public LayoutItem getPrevious() {
        return previous;
    }

    /** Where the item starts along its line: the x of its position. */
    public int getOffset() {
        return (int) Float.intBitsToFloat((int) position);
    }

    public int getNodeType() {
        return nodeType;
    }

    /** Links the item's neighbours back to it, so that walks either way pass through it. */
    public void prepare() {
        if (next != null) {
            next.previous = this;
        }
        if (previous != null) {
            previous.next = this;
        }
    }

    /** The item after this marker item. */
    public LayoutItem skipMarker() {
        return next;
    }

    /** Takes the item from the node it is attached to and attaches it to owner (null: none). */
    public void detach(DocNode owner) {
        this.owner = owner;
    }
}
