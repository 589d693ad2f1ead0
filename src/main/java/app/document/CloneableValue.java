package app.document;

/**
 * A property value (PropertyBag2 property 26) that a copied bag does not share: the copy gets
 * its own.
 */
public interface CloneableValue {
    /** A copy that can be changed without changing this value. */
    CloneableValue copy();
}
