package app.core;

/**
 * A contour of a 3D figure: its points (Point3D) in order, and whether it is closed.
 */
public class Contour extends PointPath {
    public final boolean closed;

    public Contour(int capacity, boolean closed) {
        super(capacity);
        this.closed = closed;
    }

    public int size() {
        return count();
    }

    @Override
    public Point3D get(int index) {
        return (Point3D) items.get(index);
    }
}
