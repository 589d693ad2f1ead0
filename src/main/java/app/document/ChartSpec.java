package app.document;

/**
 * The layout a node keeps in its property bag (PropertyBag2 property 3); a copied bag gets its
 * own copy.
 */
public final class ChartSpec implements Cloneable {
    /** A copy that can be changed without changing this one. */
    public ChartSpec copy() {
        try {
            return (ChartSpec) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
