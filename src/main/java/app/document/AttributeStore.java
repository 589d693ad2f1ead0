package app.document;

import java.util.Arrays;

/**
 * Formatting attributes by integer key, kept sorted by key. Keys 12 and 14 hold the insert and
 * delete revisions (EventHandler) and keys 13 and 15 the two revision colors (Color2). A copy
 * shares the arrays until one side changes (ensureMutable copies them first).
 */
public class AttributeStore implements Cloneable {
    /** Defaults every store falls back to, by key; filled by whoever knows the defaults. */
    public static final app.core.IntMap<Object> defaults = new app.core.IntMap<>();

    /** Cell attribute keys: preferred width (TextRange), grid span and vertical merge type. */
    public static final int CELL_WIDTH = 3010;
    public static final int CELL_SPAN = 3020;
    public static final int CELL_MERGE = 3040;

    public int[] keys = new int[4];
    public Object[] values = new Object[4];
    public int count;
    /** True while the arrays may be shared with a copy. */
    private boolean shared;

    /** The default of key shared by all stores, or null when it has none. */
    public static Object getDefault(int key) {
        return defaults.get(key);
    }

    /** Gives this store arrays of its own before a change. */
    public void ensureMutable() {
        if (shared) {
            keys = keys.clone();
            values = values.clone();
            shared = false;
        }
    }

    /** The position of key, or -1 when it is not set. */
    public int indexOfKey(int key) {
        int i = Arrays.binarySearch(keys, 0, count, key);
        return i >= 0 ? i : -1;
    }

    public void removeAtIndex(int index) {
        ensureMutable();
        System.arraycopy(keys, index + 1, keys, index, count - index - 1);
        System.arraycopy(values, index + 1, values, index, count - index - 1);
        count--;
        values[count] = null;
    }

    /** The value set for key, or null. */
    public Object get(int key) {
        int i = indexOfKey(key);
        return i >= 0 ? values[i] : null;
    }

    /** The value set for key, or null; the same as get. */
    public Object peek(int key) {
        return get(key);
    }

    /** The value set for key, else its default; fails when there is neither. */
    public Object require(int key) {
        Object value = get(key);
        if (value == null) {
            value = getDefault(key);
        }
        if (value == null) {
            throw new IllegalStateException("Attribute " + key + " has no value.");
        }
        return value;
    }

    public boolean contains(int key) {
        return indexOfKey(key) >= 0;
    }

    /** Sets or replaces the value of key. */
    public void set(int key, Object value) {
        ensureMutable();
        int i = Arrays.binarySearch(keys, 0, count, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        int at = -i - 1;
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2 + 1);
            values = Arrays.copyOf(values, count * 2 + 1);
        }
        System.arraycopy(keys, at, keys, at + 1, count - at);
        System.arraycopy(values, at, values, at + 1, count - at);
        keys[at] = key;
        values[at] = value;
        count++;
    }

    /** Removes key when it is set. */
    public void remove(int key) {
        int i = indexOfKey(key);
        if (i >= 0) {
            removeAtIndex(i);
        }
    }

    public void clear() {
        keys = new int[4];
        values = new Object[4];
        count = 0;
        shared = false;
    }

    /** The value set for key itself, or null. */
    public Object findValue(int key) {
        return get(key);
    }

    /** The value of key, else its default. */
    public Object findRaw(int key) {
        Object value = get(key);
        return value != null ? value : getDefault(key);
    }

    /** The value of key; with inherit, its default when the store does not set it. */
    public Object lookup(int key, boolean inherit) {
        return inherit ? findRaw(key) : get(key);
    }

    /** Sets this store's values into target, all of them or only the keys in onlyKeys. */
    public void mergeInto(AttributeStore target, int[] onlyKeys) {
        for (int i = 0; i < count; i++) {
            boolean wanted = onlyKeys == null;
            for (int j = 0; !wanted && j < onlyKeys.length; j++) {
                wanted = onlyKeys[j] == keys[i];
            }
            if (wanted) {
                target.set(keys[i], values[i]);
            }
        }
    }

    /** A copy that shares the arrays until either store changes. */
    public AttributeStore copy() {
        AttributeStore copy;
        try {
            copy = (AttributeStore) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.shared = true;
        this.shared = true;
        return copy;
    }

    /** The same as copy. */
    public AttributeStore duplicate() {
        return copy();
    }

    /** The insert revision (key 12). */
    public EventHandler getBorderStyle() {
        return (EventHandler) get(12);
    }

    /** The delete revision (key 14). */
    public EventHandler getFont() {
        return (EventHandler) get(14);
    }

    /** The first revision color (key 13). */
    public Color2 getFillColor() {
        return (Color2) get(13);
    }

    /** The second revision color (key 15). */
    public Color2 getColor() {
        return (Color2) get(15);
    }

    /** The cell's preferred width; the automatic width when none is set. */
    public TextRange getWidth() {
        Object width = get(CELL_WIDTH);
        return width != null ? (TextRange) width : TextRange.defaultValue;
    }

    /** How many grid columns the cell spans; 1 when none is set. */
    public int getSpan() {
        Object span = get(CELL_SPAN);
        return span instanceof Integer ? (Integer) span : 1;
    }

    /** The format of the cell these attributes belong to. */
    public CellFormat getFormat() {
        return new CellFormat(this);
    }

    /** The vertical merge type: 0 none, 1 starts a merge, 2 continues one. */
    public int getMergeType() {
        Object merge = get(CELL_MERGE);
        return merge instanceof Integer ? (Integer) merge : 0;
    }

    /** The paragraph's tab stops (key 1140), or null when not set. */
    public TabStopList getTabStopList() {
        return (TabStopList) get(1140);
    }
}
