package app.core;

/**
 * Hands the entry at an offset of its owner's table to its target; subclasses say how
 * (dispatch). kind tells the dispatchers apart.
 */
public abstract class IndexedDispatcher {
    public final int kind;
    /** The table the offsets point into. */
    public Object owner;
    /** What the entries are applied to. */
    public Object target;

    protected IndexedDispatcher(int kind) {
        this.kind = kind;
    }

    public abstract void dispatch(int offset);
}
