package app.document;

/**
 * A box of a text flow: where its baseline starts (b, c, in thousandths of a point) and its first
 * box inside, if it holds others.
 */
public class TextFlowBox extends ContentBox {
    public int b;
    public int c;
    public TextFlowBox first;

    /** The box itself, or the first box it holds at the deepest level. */
    public TextFlowBox Q0() {
        TextFlowBox box = this;
        while (box.first != null) {
            box = box.first;
        }
        return box;
    }
}
