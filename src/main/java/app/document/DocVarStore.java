/*
 * Keeps document variables as name-to-value pairs in one ListSet; put, get and iteration all pass
 * straight through to it.
 */
package app.document;

import app.core.ListSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The document variables: values by name.
 */
public final class DocVarStore {
    public final ListSet<String> entries = new ListSet<>(true);

    public void put(String name, String value) {
        entries.put(name, value);
    }

    public String get(String name) {
        return entries.get(name);
    }

    /**
     * Iterates the entries in the order the ListSet keeps them.
     */
    public Iterator<Map.Entry<String, String>> iterator() {
        return entries.iterator();
    }
}
