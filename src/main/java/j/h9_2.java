package j;

/**
 * What a renderer produced: the recorded drawing (or null) and its kind.
 */
public class h9_2 {
    public final int kind;
    public final rg drawing;

    public h9_2(int kind, rg drawing) {
        this.kind = kind;
        this.drawing = drawing;
    }
}
