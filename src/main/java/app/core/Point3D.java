package app.core;

/**
 * A point in space, such as a vertex of a 3D figure or the point figures are seen from.
 */
public class Point3D {
    public double x;
    public double y;
    public double z;

    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
