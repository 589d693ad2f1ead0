/*
 * Stores an index wrapped as IndexValue under a key.
 */
package app.document;

import app.core.ListSet;

public final class ItemHelper {
    public static void putIndexed(int index, ListSet values, String key) {
        values.put(key, new IndexValue(index));
    }
}
