package app.document;

import java.util.ArrayList;

/**
 * The saving callback of a save: resource files saved while the document is written are
 * collected in resources instead of going to disk.
 */
public final class ListenerRegistry {
    public ArrayList<SavedResource> resources = new ArrayList<>();
}
