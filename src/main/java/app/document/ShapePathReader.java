package app.document;

/**
 * Reads the geometry of custom shapes.
 */
public final class ShapePathReader {
    private ShapePathReader() {
    }

    /** The shape's path as packed points (x low, y high), in its coordinate space. */
    public static long[] d(PictureShape shape) {
        long[] points = shape.getPathCoords();
        return points != null ? points : new long[0];
    }
}
