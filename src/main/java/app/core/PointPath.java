package app.core;

/**
 * A path of a 3D figure: its points (Point3D) in order.
 */
public class PointPath extends ElementList {
}
