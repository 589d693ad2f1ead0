package app.document;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The selectors of a selector list, in order.
 */
public final class SelectorArray implements Iterable<Selector> {
    public final ArrayList<Selector> items;

    public SelectorArray() {
        this.items = new ArrayList<>();
    }

    public SelectorArray(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    /** A copy holding the same selectors. */
    public SelectorArray(SelectorArray other) {
        this.items = new ArrayList<>(other.items);
    }

    public int getCount() {
        return items.size();
    }

    public Selector get(int index) {
        return items.get(index);
    }

    public void add(Selector selector) {
        items.add(selector);
    }

    /** True when both hold equal selectors in the same order. */
    public boolean contentEquals(SelectorArray other) {
        return other != null && items.equals(other.items);
    }

    @Override
    public Iterator<Selector> iterator() {
        return items.iterator();
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
