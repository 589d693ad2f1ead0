package app.document;

/**
 * The outline of a shape's frame, or the shape's border; its values come from its binding target.
 */
public class ShapeOutline {
    /** Where the outline's values come from; a BindingSlot that attachShape binds. */
    public BindingTarget target = new BindingSlot();

    /** A copy with its own, unbound, slot. */
    public ShapeOutline copy() {
        return new ShapeOutline();
    }

    /** Binds an outline of the shape to a style set. */
    public static final class StyleLink implements BindingTarget {
        public final ShapeEntry shape;
        public final StyleSet style;

        public StyleLink(ShapeEntry shape, StyleSet style) {
            this.shape = shape;
            this.style = style;
        }
    }
}
