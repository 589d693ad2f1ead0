/*
 * Keeps objects under int ids in a hash map; register stores them and get reads them back.
 */
package app.core;

import java.util.HashMap;

/**
 * Objects registered by id.
 */
public class ObjectRegistry {
    public final HashMap<Integer, Object> objects = new HashMap<>();

    public void register(int id, Object value) {
        // Registering an id a second time replaces the object stored before.
        objects.put(id, value);
    }

    public Object get(int id) {
        // Null when the id was never registered.
        return objects.get(id);
    }
}
