package app.document;

/**
 * An object that can be cloned: copy makes an independent copy, duplicate a plain clone.
 */
public abstract class PropertyHolderBase implements Cloneable {
    /** A copy that shares no mutable state with this object. */
    public abstract PropertyHolderBase copy();

    /** A plain clone, which may share state with this object. */
    public abstract Object duplicate();
}
