package j;

/**
 * A group of a recorded drawing whose elements are clipped to the group (kind 4 for a shape).
 */
public class ClippedGroup extends DrawingGroup {
    public final int kind;

    public ClippedGroup(int kind) {
        this.kind = kind;
    }
}
