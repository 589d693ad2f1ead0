package app.core;

/**
 * A rectangle in thousandths of a point.
 */
public class ThousandthsRect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public ThousandthsRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
