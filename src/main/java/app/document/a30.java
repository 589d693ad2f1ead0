package app.document;

/**
 * A box of a text flow: where its baseline starts (b, c, in thousandths of a point) and its first
 * box inside, if it holds others.
 */
public class a30 extends wq0 {
    public int b;
    public int c;
    public a30 first;

    /** The box itself, or the first box it holds at the deepest level. */
    public a30 Q0() {
        a30 box = this;
        while (box.first != null) {
            box = box.first;
        }
        return box;
    }
}
