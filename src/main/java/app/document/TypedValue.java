package app.document;

/**
 * A small value object of a drawing property; values are equal only to values of the same class,
 * and each kind has its own code.
 */
public abstract class TypedValue implements Cloneable {
    /** The code of this kind of value. */
    public abstract int getKindCode();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getKindCode();
    }
}
