package app.core;

/**
 * The stream a named record (RecordBase) is read from or written to: stream is a StyleSourceBase
 * while reading and a RecordWriter while writing. A record starts with its header (type and name),
 * the encoded record (type, code page and name), a fixed-size short and the record length; its
 * strings are length-prefixed bytes in the encoding the encoded record names.
 */
public final class NodeLayout {
    public final Object stream;
    private Encoding encoder = Encoding.getRecordEncoding();

    public NodeLayout(StyleSourceBase reader) {
        this.stream = reader;
    }

    public NodeLayout(RecordWriter writer) {
        this.stream = writer;
    }

    /** The encoding of the record's strings. */
    public Encoding getEncoder() {
        return encoder;
    }

    /** Reads the header writeRecordHeader, writeEncodedRecord, writeShort and writeLength wrote. */
    public void readHeader() {
        StyleSourceBase reader = (StyleSourceBase) stream;
        reader.readShort();
        readString();
        reader.readShort();
        Encoding encoding = Encoding.getEncoding(reader.readShort() & 0xffff);
        if (encoding != null) {
            encoder = encoding;
        }
        readString();
        reader.readShort();
        reader.readInt();
    }

    /** Reads a string: its byte count as an unsigned short, then its bytes. */
    public String readString() {
        StyleSourceBase reader = (StyleSourceBase) stream;
        int count = reader.readShort() & 0xffff;
        return encoder.getString(reader.readBytes(count));
    }

    public short readShort() {
        return ((StyleSourceBase) stream).readShort();
    }

    /** Writes the record type and the record name. */
    public void writeRecordHeader(short type, String name) {
        writeShort(type);
        writeString(name);
    }

    /** Writes the type, the code page of encoding and the name; later strings use encoding. */
    public void writeEncodedRecord(short type, Encoding encoding, String name) {
        writeShort(type);
        writeShort((short) encoding.info.codePage);
        encoder = encoding;
        writeString(name);
    }

    public void writeShort(short value) {
        ((RecordWriter) stream).writeShort(value);
    }

    /** Writes the record length (the length field, the fields and their strings). */
    public void writeLength(int length) {
        ((RecordWriter) stream).writeInt(length);
    }

    /** Writes a string as readString reads it: its byte count, then its bytes. */
    public void writeString(String text) {
        RecordWriter writer = (RecordWriter) stream;
        byte[] bytes = encoder.getBytes(text);
        writer.writeShort(bytes.length);
        writer.getStream().write(bytes, 0, bytes.length);
    }
}
