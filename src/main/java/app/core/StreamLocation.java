package app.core;

/**
 * A position in an XML stream: line and column (from 1) and character offset (from 0).
 */
public final class StreamLocation {
    public final int line;
    public final int column;
    public final long offset;

    public StreamLocation(int line, int column, long offset) {
        this.line = line;
        this.column = column;
        this.offset = offset;
    }
}
