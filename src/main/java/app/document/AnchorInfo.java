package app.document;

/**
 * The text box settings of a shape that layout needs: how its text wraps (0 square; 2 none, so
 * the text takes the width of the container around the shape) and the width its left and right
 * insets take, in points.
 */
public final class AnchorInfo {
    /** The shape attribute holding the text wrap mode, after the four insets (900 to 903). */
    public static final int WRAP_MODE = 904;

    public final int wrapType;
    public final double horizontalOffset;

    public AnchorInfo(Shape shape) {
        Object wrap = shape.getAttribute(WRAP_MODE);
        this.wrapType = wrap instanceof Integer ? (Integer) wrap : 0;
        this.horizontalOffset = shape.getInsetLeft() + shape.getInsetRight();
    }
}
