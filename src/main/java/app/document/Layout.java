package app.document;

/**
 * The layout settings of a document part. As a placement it is where a span laid out from it
 * is drawn, and it carries the style that span's content takes.
 */
public class Layout extends Placement implements Cloneable {
    /** The style content laid out with this layout takes, or null. */
    public Object style;

    /** A new placement like this one, which can be changed apart from it. */
    public Placement createPlacement() {
        return copy();
    }

    /** An independent copy. */
    public Layout copy() {
        try {
            return (Layout) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
