package app.document;

import app.core.MutableAttributes;

/**
 * The tab stops of a paragraph, by position.
 */
public class TabStopList {
    public final MutableAttributes<Integer, TabStop> items = new MutableAttributes<>();

    public void add(TabStop stop) {
        items.put(stop.position, stop);
    }
}
