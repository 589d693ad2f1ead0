/*
 * Wraps an array as an Iterable whose iterator walks the elements in index order through a list
 * view.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Iterates over an array's elements in order.
 */
public class ArrayIterable implements Iterable<Object> {
    public final Object[] items;

    public ArrayIterable(Object[] items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(items).iterator();
    }
}
