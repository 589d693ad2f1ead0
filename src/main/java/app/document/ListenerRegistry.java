package app.document;

import java.util.ArrayList;

/**
 * The saving callback of a save: resource files saved while the document is written are
 * collected in resources instead of going to disk.
 */
public final class ListenerRegistry {
    public ArrayList<SavedResource> resources = new ArrayList<>();

    public ListenerRegistry() {
    }

    /**
     * A callback collecting into the given list, or into a new list of the given initial capacity
     * when it is null.
     */
    public ListenerRegistry(int initialCapacity, ArrayList<SavedResource> resources) {
        this.resources = resources != null ? resources : new ArrayList<SavedResource>(initialCapacity);
    }
}
