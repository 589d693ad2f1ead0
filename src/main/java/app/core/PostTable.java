/*
 * Reads a font's 'post' table from a FontInputStream into public fields, and toBytes writes those
 * fields back in the same big-endian layout. The fixed 32-byte header is always read and written.
 * In version 2.0 it is followed by a glyph count, one name index per glyph and the Pascal-string
 * names used by indexes of 258 and up.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The 'post' table of a TrueType font: italic angle, underline metrics and, in version 2.0, the
 * glyph names.
 */
public class PostTable {
    public int version;
    public float italicAngle;
    public short underlinePosition;
    public short underlineThickness;
    public int isFixedPitch;
    public int minMemType42;
    public int maxMemType42;
    public int minMemType1;
    public int maxMemType1;
    /** Version 2.0: the glyph count and each glyph's name index. */
    public int numGlyphs;
    public int[] indexes = new int[0];
    /** Version 2.0: the names past the 258 standard Macintosh ones. */
    public ArrayList<String> names = new ArrayList<>();

    /** Reads the table of the given length at the stream position. */
    public PostTable(FontInputStream in, long length) {
        version = in.readInt();
        // The angle is stored as a 16.16 fixed-point number: -786432 reads as -12.0 degrees.
        italicAngle = in.readInt() / 65536f;
        underlinePosition = in.readShort();
        underlineThickness = in.readShort();
        isFixedPitch = in.readInt();
        minMemType42 = in.readInt();
        maxMemType42 = in.readInt();
        minMemType1 = in.readInt();
        maxMemType1 = in.readInt();
        if (version == 0x00020000) {
            numGlyphs = in.readUShort() & 0xffff;
            indexes = new int[numGlyphs];
            // This starts at 257, so no names are read unless some glyph points past the 258
            // standard names. Indexes above 32767 count as 0 here and ask for no names.
            int maxIndex = 257;
            for (int i = 0; i < numGlyphs; i++) {
                indexes[i] = in.readUShort() & 0xffff;
                maxIndex = Math.max(maxIndex, indexes[i] <= 32767 ? indexes[i] : 0);
            }
            // Counts the bytes consumed so far: 32 for the header, 2 for the count and 2 per
            // index. This keeps the name loop inside the table's length.
            long read = 34 + 2L * numGlyphs;
            // Names are read in index order. With indexes {0, 258, 260}, maxIndex is 260 and three
            // names are read, for 258 to 260. Each is a length byte followed by that many Latin-1
            // bytes.
            for (int i = 258; i <= maxIndex && read < length; i++) {
                int size = in.readByte() & 0xff;
                names.add(new String(in.readBytes(size), StandardCharsets.ISO_8859_1));
                read += 1 + size;
            }
        }
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(32);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(version);
            out.writeInt(Math.round(italicAngle * 65536f));
            out.writeShort(underlinePosition);
            out.writeShort(underlineThickness);
            out.writeInt(isFixedPitch);
            out.writeInt(minMemType42);
            out.writeInt(maxMemType42);
            out.writeInt(minMemType1);
            out.writeInt(maxMemType1);
            if (version == 0x00020000) {
                out.writeShort(numGlyphs);
                for (int i = 0; i < numGlyphs; i++) {
                    out.writeShort(indexes[i]);
                }
                for (String name : names) {
                    byte[] b = name.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeByte(b.length);
                    out.write(b);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
