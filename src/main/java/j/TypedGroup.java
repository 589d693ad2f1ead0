package j;

/**
 * A group of a recorded drawing of a given kind: 4 the drawing of a shape, 5 a whole page.
 */
public class TypedGroup extends DrawingGroup {
    public final int kind;

    public TypedGroup(int kind) {
        this.kind = kind;
    }
}
