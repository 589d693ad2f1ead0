package app.core;

/**
 * A 3D figure: its point paths (PointPath), with flags and a priority that order it among other
 * figures before its distance from the viewer does (see DistanceComparator).
 */
public class Figure extends ElementList {
    /** Group flags: bit 1 and bit 2 each mark a group within which priority orders figures. */
    public int flags;
    /** The order within a group; lower comes first. */
    public int priority;
}
