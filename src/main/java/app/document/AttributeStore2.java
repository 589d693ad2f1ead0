package app.document;

/**
 * A set of formatting values by integer key, searched by position after prepare.
 */
public interface AttributeStore2 {
    /** Readies the set for a lookup by position. */
    void prepare();

    /** The position of key, or a negative number when it is not set. */
    int indexOf(int key);

    /** Removes the value at position index. */
    void removeIndex(int index);
}
