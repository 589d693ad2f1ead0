package app.document;

/**
 * A shape of a document state: its frame (with the frame's outline) and its border, bound to the
 * state's style set when the state attaches it (DocumentState.attachShape).
 */
public class ShapeEntry {
    /** The state the shape is attached to, or null. */
    public DocumentState owner;
    public ShapeFrame frame;
    public ShapeOutline border;

    /** The frame, made on first use. */
    public ShapeFrame getFrame() {
        if (frame == null) {
            frame = new ShapeFrame();
        }
        return frame;
    }

    /** The border, made on first use. */
    public ShapeOutline getBorder() {
        if (border == null) {
            border = new ShapeOutline();
        }
        return border;
    }

    /** A copy with copies of the frame and border, attached to no state. */
    public ShapeEntry copy() {
        ShapeEntry copy = new ShapeEntry();
        if (frame != null) {
            copy.frame = frame.copy();
        }
        if (border != null) {
            copy.border = border.copy();
        }
        return copy;
    }
}
