package app.document;

/**
 * A span of text positions, such as the part of a document a change covers: from start up to end.
 * Laid out, it is a box (RangeBox draws ranges of it).
 */
public class TextSpan extends ContentBox {
    public int start;
    public int end;

    public int getStartPosition() {
        return start;
    }

    public int getEndPosition() {
        return end;
    }
}
