package app.document;

import java.util.ArrayList;

/**
 * An ordered list of items.
 */
public class ItemList<T> extends ArrayList<T> {
    public ItemList() {
    }

    /** An empty list with room for capacity items. */
    public ItemList(int capacity) {
        super(capacity);
    }
}
