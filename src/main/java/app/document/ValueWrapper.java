package app.document;

/**
 * A value of a node's property bag (PropertyBag2 properties 4, 6 and 8) that every bag owns
 * separately: a new bag starts with an empty one and a copied bag gets its own copy.
 */
public final class ValueWrapper implements Cloneable {
    /** A copy that can be changed without changing this one. */
    public ValueWrapper copy() {
        try {
            return (ValueWrapper) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
