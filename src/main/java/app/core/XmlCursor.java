package app.core;

/**
 * A reader standing on an XML element: back to the element from its attributes, the element's
 * name, and a walk over its child elements.
 */
public interface XmlCursor {
    /** Leaves the attributes and stands on their element again. */
    void reset();

    /** The local name of the element (or attribute) the reader stands on. */
    String getName();

    /**
     * Moves to the next child element of the element named parentName, skipping what the caller
     * left unread of the previous child; false at parentName's end tag.
     */
    boolean advance(String parentName);
}
