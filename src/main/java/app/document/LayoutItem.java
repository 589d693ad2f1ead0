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
    public Node3 owner;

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

    /** Takes the item from the node it is attached to and attaches it to owner (null: none). */
    public void detach(Node3 owner) {
        this.owner = owner;
    }
}
