package app.core;

/**
 * The header of the record a RecordReader is at: its type, its byte size (header included, read
 * unsigned) and the stream position where it ends, read from stream.
 */
public final class RecordHeader {
    public final StyleSourceBase stream;
    public int type;
    public long size;
    public long end;

    public RecordHeader(StyleSourceBase stream) {
        this.stream = stream;
    }
}
