package app.document;

/**
 * A node or writer whose formatting attributes can be read, set and cleared by key, so they can
 * be copied from one holder to another.
 */
public interface Copyable {
    /** The attribute value for key as resolved for this holder, or null. */
    Object getAttribute(int key);

    void setAttribute(int key, Object value);

    /** Removes every attribute this holder sets itself. */
    void clearAttributes();

    /** Sets a cell attribute of the holder. */
    void setProperty(int key, Object value);

    /** The cell attribute the holder sets itself, or null. */
    Object getAttributeValue(int key);
}
