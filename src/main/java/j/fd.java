package j;

/**
 * A group of a recorded drawing whose elements are clipped to the group (kind 4 for a shape).
 */
public class fd extends md {
    public final int kind;

    public fd(int kind) {
        this.kind = kind;
    }
}
