/*
 * A named record holding two strings, an int and a short, read from and written to a node layout.
 * readFields expects a header first, then the four fields in the order writeFields emits them
 * after its headers and length.
 */
package app.document;

import app.core.Encoding;
import app.core.NodeLayout;
import app.core.RecordBase;
import app.core.RecordWriter;
import app.core.StyleSourceBase;

public final class NamedRecord extends RecordBase {
    public String firstText;
    public String secondText;
    public int number;
    public short flags;

    public NamedRecord(String recordName) {
        super(recordName);
    }

    @Override
    public final void readFields(NodeLayout layout) {
        layout.readHeader();
        this.firstText = layout.readString();
        this.secondText = layout.readString();
        this.number = ((StyleSourceBase) layout.stream).readInt();
        this.flags = layout.readShort();
    }

    @Override
    public final void writeFields(NodeLayout layout) {
        layout.writeRecordHeader((short) 22, this.name);
        layout.writeEncodedRecord((short) 62, Encoding.getRecordEncoding(), this.name);
        layout.writeShort((short) 14);
        byte[] firstBytes = layout.getEncoder().getBytes(this.firstText);
        byte[] secondBytes = layout.getEncoder().getBytes(this.secondText);
        // The declared length is 14 plus the encoded byte count of both strings; strings of 3 and
        // 5 bytes give 22. The strings are encoded here only to measure them before writeString
        // writes them.
        layout.writeLength(14 + firstBytes.length + secondBytes.length);
        layout.writeString(this.firstText);
        layout.writeString(this.secondText);
        ((RecordWriter) layout.stream).writeInt(this.number);
        layout.writeShort((short) this.flags);
    }
}
