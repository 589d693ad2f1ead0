package app.core;

import java.util.ArrayList;

/**
 * A last-in, first-out stack of strings.
 */
public class StringStack {
    public final ArrayList<String> items = new ArrayList<>();

    public void push(String value) {
        items.add(value);
    }

    /** Removes and returns the top string. */
    public String pop() {
        if (items.isEmpty()) {
            throw new IllegalStateException("Stack empty.");
        }
        return items.remove(items.size() - 1);
    }

    /** The top string, or null when the stack is empty. */
    public String peek() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }
}
