package app.core;

/**
 * A 3D affine transform, the identity when new: a point (x, y, z) maps to
 * (x*m11 + y*m21 + z*m31 + dx, x*m12 + y*m22 + z*m32 + dy, x*m13 + y*m23 + z*m33 + dz).
 * 2D transforms are GradientMapper.
 */
public final class Matrix {
    public double m11 = 1.0;
    public double m12;
    public double m13;
    public double m21;
    public double m22 = 1.0;
    public double m23;
    public double m31;
    public double m32;
    public double m33 = 1.0;
    public double dx;
    public double dy;
    public double dz;

    /** Adds a translation by (x, y, z), applied after the transform so far. */
    public void translate(double x, double y, double z) {
        dx += x;
        dy += y;
        dz += z;
    }

    /** The image of point under the transform, as a new point. */
    public Point3D transform(Point3D point) {
        return new Point3D(
                point.x * m11 + point.y * m21 + point.z * m31 + dx,
                point.x * m12 + point.y * m22 + point.z * m32 + dy,
                point.x * m13 + point.y * m23 + point.z * m33 + dz);
    }
}
