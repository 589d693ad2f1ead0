package app.document;

import app.core.BinaryReader;

/**
 * A record whose data belongs to the host program: 0 a client text box (0xF00D), 1 client
 * data (0xF011), 2 a client anchor (0xF010).
 */
public class ClientRecord extends OfficeArtRecord {
    public final int kind;
    public byte[] data;

    public ClientRecord(int kind) {
        this.kind = kind;
    }

    @Override
    public void read(BinaryReader reader) {
        data = reader.readBytes(header.length);
    }
}
