/*
 * Reads the 'hhea' or 'vhea' fields in file order from a FontInputStream and writes them back
 * big-endian with toBytes. Both directions use one layout, so a table read and rewritten keeps
 * every field except the four reserved shorts, which come back as zero.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The 'hhea' (horizontal) or 'vhea' (vertical) header table; both share one layout.
 */
public class HheaTable {
    public boolean horizontal;
    public int version;
    public short ascender;
    public short descender;
    public short lineGap;
    public short advanceWidthMax;
    public short minLeftSideBearing;
    public short minRightSideBearing;
    public short xMaxExtent;
    public short caretSlopeRise;
    public short caretSlopeRun;
    public short caretOffset;
    public short metricDataFormat;
    /** numberOfHMetrics, or numOfLongVerMetrics for 'vhea'. */
    public short numberOfHMetrics;

    /** Reads the table at the stream position; horizontal is 1 for 'hhea' and 0 for 'vhea'. */
    public HheaTable(FontInputStream in, int horizontal) {
        // Only 1 means horizontal; any other value is treated as 'vhea'.
        this.horizontal = horizontal == 1;
        version = in.readInt();
        ascender = in.readShort();
        descender = in.readShort();
        lineGap = in.readShort();
        advanceWidthMax = in.readShort();
        minLeftSideBearing = in.readShort();
        minRightSideBearing = in.readShort();
        xMaxExtent = in.readShort();
        caretSlopeRise = in.readShort();
        caretSlopeRun = in.readShort();
        caretOffset = in.readShort();
        // The four reserved shorts are read only to move past them and are not kept.
        for (int i = 0; i < 4; i++) {
            in.readShort();
        }
        metricDataFormat = in.readShort();
        numberOfHMetrics = in.readShort();
    }

    public byte[] toBytes() {
        // 36 bytes is the exact size: a 4-byte version, ten shorts (20), 8 reserved bytes and two
        // final shorts (4).
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(36);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(version);
            out.writeShort(ascender);
            out.writeShort(descender);
            out.writeShort(lineGap);
            out.writeShort(advanceWidthMax);
            out.writeShort(minLeftSideBearing);
            out.writeShort(minRightSideBearing);
            out.writeShort(xMaxExtent);
            out.writeShort(caretSlopeRise);
            out.writeShort(caretSlopeRun);
            out.writeShort(caretOffset);
            // One zero long fills the 8 bytes of the four reserved shorts that the constructor
            // skipped.
            out.writeLong(0L);
            out.writeShort(metricDataFormat);
            out.writeShort(numberOfHMetrics);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
