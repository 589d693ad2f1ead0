package app.core;

import java.util.ArrayList;

/**
 * An ordered list of the parts of a 3D figure: its point paths, or the points of a path.
 */
public class ElementList {
    public final ArrayList<Object> items = new ArrayList<>();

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
