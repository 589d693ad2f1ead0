package app.document;

/**
 * The shadow settings of a document part.
 */
public class Shadow implements Cloneable {

    /** An independent copy. */
    public Shadow copy() {
        try {
            return (Shadow) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
