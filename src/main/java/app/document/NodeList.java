package app.document;

import java.util.ArrayList;

/**
 * The markers of a line on one side of its content, and the entries made for their nodes at
 * positions of the line.
 */
public final class NodeList implements Iterable<RangeMarker> {
    public final ArrayList<RangeMarker> items;
    public final ArrayList<RangeMarker> entries = new ArrayList<>();

    public NodeList() {
        this(0);
    }

    /** An empty list with room for capacity markers. */
    public NodeList(int capacity) {
        items = new ArrayList<>(capacity);
    }

    @Override
    public java.util.Iterator<RangeMarker> iterator() {
        return items.iterator();
    }

    /** The first marker, or null when there is none. */
    public RangeMarker first() {
        return items.isEmpty() ? null : items.get(0);
    }

    public void remove(RangeMarker marker) {
        items.remove(marker);
    }

    /** Removes the markers and the entries. */
    public void clear() {
        items.clear();
        entries.clear();
    }

    public int getCount() {
        return items.size();
    }

    public RangeMarker get(int index) {
        return items.get(index);
    }

    /** Adds an entry for node at position; closing tells whether it ends the node's range. */
    public RangeMarker addEntry(Object node, PositionInfo position, boolean closing) {
        RangeMarker entry = new RangeMarker(node, null, null, 0);
        entry.position = position;
        entry.closing = closing;
        entries.add(entry);
        return entry;
    }

    /** Removes the released markers. */
    public void dropReleased() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).released) {
                items.remove(i);
            }
        }
    }
}
