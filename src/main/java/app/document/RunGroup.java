package app.document;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Items of one paragraph grouped under one direction, as TextSegmenter puts them into display
 * order: the items in logical order and whether the group runs right to left.
 */
public class RunGroup<T> implements Iterable<T> {
    public final ArrayList<T> items = new ArrayList<T>();
    public final boolean rightToLeft;

    public RunGroup(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
