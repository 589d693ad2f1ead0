package app.document;

/**
 * A position on a line that markers are placed at, in layout units from the line's start.
 */
public final class PositionInfo {
    public int offset;

    public PositionInfo(int offset) {
        this.offset = offset;
    }
}
