package app.document;

/**
 * An element of a text record tree: it reports its type code and knows the record it was added
 * to.
 */
public abstract class Element {
    /** The record holding this element, or null. */
    public AbstractRecord parent;
    /** Set once the element was told it is attached to a record. */
    public boolean attached;

    /** The element's type code, which records dispatch on. */
    public abstract byte getTypeCode();

    /** Called by a record after it took this element as a child. */
    public void onAttached() {
        attached = true;
    }
}
