package app.core;

/**
 * Where text of a font starts relative to its line: an x and y offset in points, and for
 * vertical text the scale of the size against 20 points.
 */
public class Origin {
    public final float x;
    public final float y;
    public final float scale;

    public Origin(float x, float y, float scale) {
        this.x = x;
        this.y = y;
        this.scale = scale;
    }

    /** A horizontal origin at full scale. */
    public Origin(float x, float y) {
        this(x, y, 1f);
    }
}
