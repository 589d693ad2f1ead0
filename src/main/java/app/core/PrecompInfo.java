package app.core;

/**
 * The odd multiples P, 3P, 5P ... of a point and their negations, as a wNAF window of a given
 * width needs them.
 */
public final class PrecompInfo {
    public final int width;
    public final Point[] points;
    public final Point[] negatedPoints;

    public PrecompInfo(int width, Point[] points, Point[] negatedPoints) {
        this.width = width;
        this.points = points;
        this.negatedPoints = negatedPoints;
    }
}
