package app.document;

/**
 * A group shape: a shape whose children are shapes, placed in the group's own coordinate space.
 */
public class ShapeGroup extends Shape {
    public ShapeGroup(DocumentPart part) {
        super(part, (byte) 0);
    }

    /** A group is wrapped by text unless it is inline with it. */
    @Override
    public boolean isWrapped() {
        return !isInline();
    }

    /** The area the group covers, its bounds with the insets; no theme is given. */
    @Override
    public FillContext getBounds() {
        return new FillContext(getBoundsWithInsets(), null);
    }

    /** Clears the group's own run formatting. */
    @Override
    public void reset() {
        style.clear();
    }

    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitGroupShapeStart(this);
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitGroupShapeEnd(this);
    }
}
