package app.core;

import java.util.ArrayList;

/**
 * A string-keyed collection that keeps its keys in order.
 */
public interface Attributes<V> {
    void put(String key, V value);

    ArrayList<String> keys();
}
