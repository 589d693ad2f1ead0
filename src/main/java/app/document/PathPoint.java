package app.document;

/**
 * A vertex of a shape's path, in shape coordinates; each coordinate is kept as a value object so a
 * path can hold the same vertex in several places.
 */
public final class PathPoint {
    public final Coordinate x;
    public final Coordinate y;

    public PathPoint() {
        this(0, 0);
    }

    public PathPoint(int x, int y) {
        this.x = new Coordinate(x);
        this.y = new Coordinate(y);
    }

    /** A vertex at the same coordinates. */
    public PathPoint copy() {
        return new PathPoint(x.value, y.value);
    }

    /** One coordinate of a path vertex. */
    public static final class Coordinate {
        public final int value;

        public Coordinate(int value) {
            this.value = value;
        }
    }
}
