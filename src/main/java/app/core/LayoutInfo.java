package app.core;

/**
 * The layout settings a document edit is carried out under; LayoutConstants.DEFAULT is the one
 * used when an action names none.
 */
public class LayoutInfo implements Cloneable {

    /** An independent copy. */
    public LayoutInfo copy() {
        try {
            return (LayoutInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
