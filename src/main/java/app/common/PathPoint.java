package app.common;

/**
 * A point of a vector graphics path, with the value (scale) of the path it was added to.
 */
public class PathPoint {
    public final float x;
    public final float y;
    public final float scale;

    public PathPoint(float x, float y, float scale) {
        this.x = x;
        this.y = y;
        this.scale = scale;
    }
}
