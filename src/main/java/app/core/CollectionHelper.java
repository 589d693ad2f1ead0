package app.core;

import java.util.List;

/**
 * Small list helpers.
 */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** Adds item at the end of list. */
    public static <T> void append(List<T> list, T item) {
        list.add(item);
    }
}
