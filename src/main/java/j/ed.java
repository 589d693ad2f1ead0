package j;

/**
 * A group of a recorded drawing of a given kind: 4 the drawing of a shape, 5 a whole page.
 */
public class ed extends md {
    public final int kind;

    public ed(int kind) {
        this.kind = kind;
    }
}
