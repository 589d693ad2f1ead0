package app.common;

/**
 * A contour of a path: its points (PathPoint) in order, whether it is closed, and whether it is
 * an outer contour (false when it lies inside another contour of the same path).
 */
public class Contour extends PathGroup {
    public final boolean closed;
    /** True until the path marks the contour as lying inside another one. */
    public boolean outer = true;

    public Contour(int capacity, boolean closed) {
        super(capacity);
        this.closed = closed;
    }

    public void setOuter(boolean outer) {
        this.outer = outer;
    }
}
