package app.core;

import app.common.PathGroup;

/**
 * A path of a 3D figure: its points (Point3D) in order.
 */
public class PointPath extends PathGroup {
    public PointPath(int capacity) {
        super(capacity);
    }
}
