package app.document;

import java.util.ArrayList;

/**
 * An item's place in an output order, with the orderings of the parts it is made of.
 */
public final class Ordering {
    /** The place of the item in the output order. */
    public int index;
    /** The orderings of the item's parts; empty for a single item. */
    public final ArrayList<Ordering> parts = new ArrayList<>();

    public Ordering(int index) {
        this.index = index;
    }
}
