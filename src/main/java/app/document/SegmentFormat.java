package app.document;

/**
 * The format of a resizeable segment: the unit type its lengths are given in (as TextRange's: 1
 * automatic, 2 percent, 3 points).
 */
public final class SegmentFormat {
    public final int type;

    public SegmentFormat(int type) {
        this.type = type;
    }
}
