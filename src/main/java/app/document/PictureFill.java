package app.document;

/**
 * The picture a border or fill is drawn with.
 */
public class PictureFill implements Cloneable {

    /** An independent copy. */
    public PictureFill copy() {
        try {
            return (PictureFill) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
