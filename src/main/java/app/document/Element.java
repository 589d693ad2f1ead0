package app.document;

/**
 * An element of a text record tree: it reports its type code and knows the record it was added
 * to. Imported paragraphs hold elements as runs.
 */
public abstract class Element implements Content {
    /** The tag name of an imported (HTML) element, such as "p" or "span"; null otherwise. */
    public String tagName;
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
