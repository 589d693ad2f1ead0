package app.core;

import java.util.ArrayList;

/**
 * The directory of a structured storage file in stream order, where an entry's sibling and child
 * links are indexes into this list.
 */
public final class DirectoryEntries {
    public final ArrayList<DirectoryEntry> items;

    public DirectoryEntries(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public DirectoryEntry get(int index) {
        return items.get(index);
    }

    /**
     * The entry that id names, or null for the no-stream id and for ids outside the directory.
     * from is the entry holding the link.
     */
    public DirectoryEntry resolve(DirectoryEntry from, int id) {
        if (id == DirectoryEntry.NO_STREAM || id < 0 || id >= items.size()) {
            return null;
        }
        DirectoryEntry entry = items.get(id);
        return entry == from ? null : entry;
    }
}
