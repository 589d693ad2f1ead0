package app.document;

import app.core.BinaryReader;

/**
 * A record kept as its bytes: kind 1 the split menu colors (0xF11E), kind 0 a record that is
 * read past (unknown or not supported).
 */
public class RawRecord extends OfficeArtRecord {
    public final int kind;
    public byte[] data;

    public RawRecord(int kind) {
        this.kind = kind;
    }

    @Override
    public void read(BinaryReader reader) {
        data = reader.readBytes(header.length);
    }
}
