package app.document;

/**
 * A laid-out line of text: its span of positions, bidi level (odd for right to left), the line it
 * belongs to, its layout data, the first box of its content and the trees of ranges that start
 * and end on it.
 */
public class LineLayout extends TextSpan {
    public int level;
    public boolean deleted;
    /** The line this one belongs to; its level picks this line's offset in the layout data. */
    public LineLayout parent;
    public LayoutHolder layoutHolder;
    /** The first box of the line's content. */
    public ContentBox span;
    public RangeTree startTree;
    public RangeTree endTree;

    public int getLevel() {
        return level;
    }

    public boolean isRightToLeft() {
        return (level & 1) != 0;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getLength() {
        return end - start;
    }

    /** True when the line spans no positions. */
    public boolean isEmptyLine() {
        return getLength() == 0;
    }
}
