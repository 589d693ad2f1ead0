package app.common;

import java.util.ArrayList;

/**
 * An ordered group of path parts: the contours of a figure, or the points of a contour.
 */
public class PathGroup {
    /** The parts in order; callers may remove from it directly. */
    public final ArrayList<Object> items;

    public PathGroup(int capacity) {
        this.items = new ArrayList<>(Math.max(0, capacity));
    }

    public int count() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public void add(Object item) {
        items.add(item);
    }
}
