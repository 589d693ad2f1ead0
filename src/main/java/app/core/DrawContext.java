package app.core;

/**
 * An EMF+ metafile being written: the stream, whose position marks where records start and end,
 * and the writer of record fields over it.
 */
public final class DrawContext {
    public final ByteSource stream;
    public final EmfPlusWriter ops;

    public DrawContext(ByteSource stream) {
        this.stream = stream;
        this.ops = new EmfPlusWriter(new RecordWriter(stream));
    }
}
