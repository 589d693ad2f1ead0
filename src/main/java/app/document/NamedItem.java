package app.document;

/**
 * A named entry of a document part, filed under its name.
 */
public class NamedItem implements Cloneable {
    public String name;

    /** An independent copy. */
    public NamedItem copy() {
        try {
            return (NamedItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
