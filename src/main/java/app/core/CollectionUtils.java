package app.core;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Adds item to the collection; null items are refused. */
    public static <T> boolean add(Collection<T> collection, T item) {
        if (item == null) {
            throw new NullPointerException("item");
        }
        return collection.add(item);
    }
}
