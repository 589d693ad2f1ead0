package app.core;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Adds item at the end and returns its index. */
    public static <T> int add(List<T> list, T item) {
        list.add(item);
        return list.size() - 1;
    }

    /** Adds item at the end of list. */
    public static <T> void append(List<T> list, T item) {
        list.add(item);
    }

    /** Adds item at the end. */
    public static <T> void addItem(List<T> list, T item) {
        list.add(item);
    }

    /** Adds item at the end; the same as addItem. */
    public static <T> void addElement(List<T> list, T item) {
        list.add(item);
    }
}
