package app.document;

/**
 * A table of properties by index that resolves an index to its value.
 */
public interface PropertyTable {
    /** The value of index: the table's own entry, else the one it falls back to; null if none. */
    Object resolve(int index);
}
