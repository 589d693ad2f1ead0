package common;

import app.core.IntMap;

/**
 * Named categories by numeric id, kept in an int map.
 */
public class CategoryMap<V> extends IntMap<V> {
    public CategoryMap(int capacity) {
        super(capacity);
    }

    /**
     * Defines category id as value. With add set, an id that is already defined is an error
     * instead of being redefined.
     */
    public void define(int id, V value, boolean add) {
        put(id, value, add);
    }
}
