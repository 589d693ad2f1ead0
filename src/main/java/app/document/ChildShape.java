package app.document;

/**
 * The shape nested in a copyable shape.
 */
public class ChildShape implements Cloneable {

    /** An independent copy. */
    public ChildShape deepCopy() {
        try {
            return (ChildShape) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
