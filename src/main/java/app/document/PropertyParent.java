package app.document;

/**
 * What a property table falls back to for the entries it does not hold itself.
 */
public interface PropertyParent {
    /** The table to fall back to, or null for none. */
    PropertyTable getTable();

    /** A copy that does not share its table with this one. */
    PropertyParent copy();
}
