package app.document;

import app.core.PointPacker;

/**
 * The current point while a shape's path commands are turned into a path command, and the packing
 * of path points into the packed form (x in the low half, y in the high half) the path uses.
 */
public final class PathCursor implements PathState {
    /** The packed point where the next command starts. */
    public long current;

    /** The point's coordinates, packed. */
    public long encode(PathPoint point) {
        return PointPacker.pack(point.x.value, point.y.value);
    }
}
