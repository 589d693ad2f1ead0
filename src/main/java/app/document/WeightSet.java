package app.document;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Weights in the order they were declared, which WeightTable merges in.
 */
public final class WeightSet implements Iterable<Weight> {
    public final ArrayList<Weight> items = new ArrayList<>();

    /** The position of the last weight of that name, or -1. */
    public int indexOf(String name) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).name().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator<Weight> iterator() {
        return items.iterator();
    }
}
