package app.document;

import java.util.HashMap;

/**
 * Items by key.
 */
public class ItemMap<K, V> extends HashMap<K, V> {
}
