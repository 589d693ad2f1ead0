package app.document;

import app.core.IntMap;

/**
 * A property table that holds its own entries by index and falls back to its parent's table
 * for the others.
 */
public final class PropertyStore implements PropertyTable {
    public IntMap<Object> entries = new IntMap<>();
    /** Where missing entries come from, or null. */
    public PropertyParent parent;

    /** Sets or replaces the entry of index; a null value is an entry too. */
    public void put(int index, Object value) {
        entries.put(index, value);
    }

    @Override
    public Object resolve(int index) {
        if (entries.containsKey(index)) {
            return entries.get(index);
        }
        PropertyTable table = parent != null ? parent.getTable() : null;
        return table != null ? table.resolve(index) : null;
    }

    /** A copy with its own entries; the parent reference is shared. */
    public PropertyStore duplicate() {
        PropertyStore copy = new PropertyStore();
        for (int i = 0; i < entries.size; i++) {
            copy.entries.append(entries.keyAt(i), entries.valueAt(i));
        }
        copy.parent = parent;
        return copy;
    }
}
