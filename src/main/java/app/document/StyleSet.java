package app.document;

/**
 * The styles a document part uses.
 */
public class StyleSet implements Cloneable {

    /** An independent copy. */
    public StyleSet copy() {
        try {
            return (StyleSet) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
