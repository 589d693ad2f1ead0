package app.document;

/**
 * Extension data attached to a document part.
 */
public class Extension implements Cloneable {

    /** An independent copy. */
    public Extension copy() {
        try {
            return (Extension) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
