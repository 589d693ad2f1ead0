package app.core;

import java.util.ArrayList;

/**
 * A last-in, first-out stack of objects; null entries are allowed.
 */
public class ObjectStack<T> {
    private final ArrayList<T> items = new ArrayList<>();

    public void push(T value) {
        items.add(value);
    }

    /** Removes and returns the top entry; throws IllegalStateException when the stack is empty. */
    public T pop() {
        if (items.isEmpty()) {
            throw new IllegalStateException("Stack empty.");
        }
        return items.remove(items.size() - 1);
    }

    /** The top entry; throws IllegalStateException when the stack is empty. */
    public T peek() {
        if (items.isEmpty()) {
            throw new IllegalStateException("Stack empty.");
        }
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }
}
