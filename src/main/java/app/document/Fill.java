package app.document;

/**
 * The fill settings of a document part.
 */
public class Fill implements Cloneable {
    /** The shape the fill is drawn on, set each time the shape hands the fill out. */
    public Shape shape;
    public boolean visible = true;
    /** The fill's stored form (such as its picture bytes), or null when it has none. */
    public byte[] data;

    public void attach(Shape shape) {
        this.shape = shape;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The fill's foreground colour; a fill without a colour of its own (such as a picture) has the
     * automatic colour.
     */
    public app.core.Alignment getForeColor() {
        return app.core.Alignment.auto;
    }

    /** The fill's stored form, or null. */
    public byte[] toBytes() {
        return data;
    }

    /** An independent copy. */
    public Fill copy() {
        try {
            return (Fill) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
