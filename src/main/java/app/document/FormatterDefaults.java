package app.document;

/**
 * A set of formatting values by integer key that can be searched by position: a cursor speeds up
 * runs of lookups and is reset before a fresh search.
 */
public interface FormatterDefaults {
    /** Forgets the position remembered from the last lookup. */
    void resetCursor();

    /** The position of key, or a negative number when it is not set. */
    int indexOf(int key);

    /** Removes the value at position index. */
    void removeAt(int index);

    /** The value set for key, or null. */
    Object getValue(int key);

    /** The value key has when it is not set, or null. */
    Object getDefault(int key);

    /** Copies every value, or only the keys in onlyKeys, into target, replacing what it holds. */
    void copyTo(StyleAttributes target, int[] onlyKeys);
}
