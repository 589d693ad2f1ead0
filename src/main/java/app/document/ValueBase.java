package app.document;

/**
 * A property value with a type code; values are equal only to values of the same class.
 */
public abstract class ValueBase {
    /** The type code of this kind of value. */
    public abstract int getType();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getType();
    }
}
