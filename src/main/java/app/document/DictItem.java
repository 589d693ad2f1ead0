package app.document;

/**
 * An entry of a DictionaryWrapper under an int key, which each copy of the dictionary owns
 * separately.
 */
public final class DictItem implements Cloneable {
    /** A copy that can be changed without changing this one. */
    public DictItem copy() {
        try {
            return (DictItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
