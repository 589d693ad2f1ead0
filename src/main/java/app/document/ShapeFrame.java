package app.document;

/**
 * The frame of a shape, with the outline drawn around it; its values come from its binding target.
 */
public class ShapeFrame {
    /** Where the frame's values come from; a BindingSlot that attachShape binds. */
    public BindingTarget target = new BindingSlot();
    public ShapeOutline outline;

    /** The frame's outline, made on first use. */
    public ShapeOutline getOutline() {
        if (outline == null) {
            outline = new ShapeOutline();
        }
        return outline;
    }

    /** A copy with its own, unbound, slot and a copy of the outline. */
    public ShapeFrame copy() {
        ShapeFrame copy = new ShapeFrame();
        if (outline != null) {
            copy.outline = outline.copy();
        }
        return copy;
    }

    /** Binds a frame to a style set. */
    public static final class StyleLink implements BindingTarget {
        public final ShapeFrame frame;
        public final StyleSet style;

        public StyleLink(ShapeFrame frame, StyleSet style) {
            this.frame = frame;
            this.style = style;
        }
    }
}
