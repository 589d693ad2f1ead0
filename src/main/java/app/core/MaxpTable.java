package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The 'maxp' table of a TrueType font: the glyph count and, for version 1.0, the limits the
 * glyph program needs, kept as read.
 */
public class MaxpTable {
    public int version;
    public short numGlyphs;
    /** The version 1.0 fields after numGlyphs, unchanged. */
    public byte[] limits;

    /** Reads the table at the stream position. */
    public MaxpTable(FontInputStream in) {
        version = in.readInt();
        numGlyphs = in.readShort();
        limits = version == 0x00010000 ? in.readBytes(26) : new byte[0];
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(6 + limits.length);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(version);
            out.writeShort(numGlyphs);
            out.write(limits);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
