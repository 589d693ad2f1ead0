package app.core;

import java.util.Arrays;

/**
 * A last-in, first-out stack of strings: the first size entries of items, the top last.
 */
public class StringStack {
    public String[] items = new String[16];
    public int size;

    /** Puts a string on top: items[size++], growing items when full. */
    public void push(String value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, items.length * 2);
        }
        items[size++] = value;
    }

    /** Removes and returns the top string. */
    public String pop() {
        if (size == 0) {
            throw new IllegalStateException("Stack empty.");
        }
        String top = items[--size];
        items[size] = null;
        return top;
    }

    /** The top string, or null when the stack is empty. */
    public String peek() {
        return size == 0 ? null : items[size - 1];
    }
}
