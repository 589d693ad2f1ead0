package app.document;

/**
 * The frame (position and wrapping) settings of a document part.
 */
public class Frame implements Cloneable {

    /** An independent copy. */
    public Frame copy() {
        try {
            return (Frame) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
