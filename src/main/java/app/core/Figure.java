package app.core;

import app.common.PathGroup;

/**
 * A 3D figure: its point paths (PointPath, Contour), with flags and a priority that order it among
 * other figures before its distance from the viewer does (see DistanceComparator), the direction
 * it faces, its fill and stroke, and a tag the caller keeps with it.
 */
public class Figure extends PathGroup {
    /** Group flags: bit 1 and bit 2 each mark a group within which priority orders figures. */
    public int flags;
    /** The order within a group; lower comes first. */
    public int priority;
    /** The normal of the figure's face. */
    public Vec3 normal;
    public Object fill;
    public Object stroke;
    public Object tag;

    /** An empty figure with room for capacity contours. */
    public Figure(Vec3 normal, Object fill, Object stroke, Object tag, int capacity) {
        super(capacity);
        this.normal = normal;
        this.fill = fill;
        this.stroke = stroke;
        this.tag = tag;
    }

    public int contourCount() {
        return count();
    }

    public Contour getContour(int index) {
        return (Contour) get(index);
    }

    public void addContour(PointPath contour) {
        add(contour);
    }
}
