package app.document;

/**
 * The border settings of a document part.
 */
public class Borders implements Cloneable {

    /** An independent copy. */
    public Borders copy() {
        try {
            return (Borders) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
