package app.core;

/**
 * A width and height in a unit: 1 points, 2 pixels, 3 inches (the kinds the callers pass).
 */
public class Size {
    public double width;
    public double height;
    public final int unit;
    /** The least width the content needs (table layout: the widest word or inline shape). */
    public double min;
    /** The width the content takes unbroken (table layout: the full line width). */
    public double max;

    /** An empty size in the given unit. */
    public Size(int unit) {
        this(0.0, 0.0, unit);
    }

    public Size(double width, double height, int unit) {
        this.width = width;
        this.height = height;
        this.unit = unit;
    }

    public boolean isEmpty() {
        return width == 0.0 && height == 0.0;
    }

    /** Widens this range to hold other's: the larger minimum and the larger maximum. */
    public void expandTo(Size other) {
        min = Math.max(min, other.min);
        max = Math.max(max, other.max);
    }
}
