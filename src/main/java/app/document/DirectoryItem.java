package app.document;

/**
 * An item a layout element registers under its key: it knows its item type, the constraint it
 * binds and whether that constraint must reach the solver after the others.
 */
public interface DirectoryItem {
    int getType();

    ItemKey getKey();

    /** The constraint binding this item to its parent, or null when it has none. */
    ItemConstraint getBinding();

    /** The constraint handed to the solver. */
    Constraint getConstraint();

    /** True when the constraint is added after all non-deferred ones. */
    boolean isDeferred();

    /** Drops the state of the last layout pass. */
    void dispose();
}
