package app.document;

/**
 * A set of formatting values by integer key, searched by position after prepare.
 */
public interface KeyedAttributeSet {
    /** Readies the set for a lookup by position. */
    void prepare();

    /** The position of key, or a negative number when it is not set. */
    int indexOf(int key);

    /** Removes the value at position index. */
    void removeIndex(int index);

    /** Sets or replaces the value of key. */
    void setValue(int key, Object value);

    /** Sets key to a whole number. */
    default void setInt(int key, int value) {
        setValue(key, value);
    }

    /** The set unset keys fall back to; a set that keeps no defaults of its own has none (null). */
    default KeyedAttributeSet getDefaults() {
        return null;
    }
}
