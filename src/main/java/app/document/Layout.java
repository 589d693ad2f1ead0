package app.document;

/**
 * The layout settings of a document part.
 */
public class Layout implements Cloneable {

    /** An independent copy. */
    public Layout copy() {
        try {
            return (Layout) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
