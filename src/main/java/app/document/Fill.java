package app.document;

/**
 * The fill settings of a document part.
 */
public class Fill implements Cloneable {

    /** An independent copy. */
    public Fill copy() {
        try {
            return (Fill) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
