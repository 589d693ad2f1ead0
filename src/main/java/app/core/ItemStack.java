package app.core;

import java.util.ArrayList;

/**
 * A last-in, first-out stack of items.
 */
public final class ItemStack<T> {
    private final ArrayList<T> items = new ArrayList<>();

    public void push(T item) {
        items.add(item);
    }

    /** Removes and returns the top item. */
    public T pop() {
        if (items.isEmpty()) {
            throw new IllegalStateException("Stack empty.");
        }
        return items.remove(items.size() - 1);
    }

    public int size() {
        return items.size();
    }
}
