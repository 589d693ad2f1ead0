package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A font's character map, kept as code point to glyph pairs and written back as a single
 * subtable.
 */
public abstract class CmapTable {
    public IntMap<Integer> mapping;
    public int language;
    public int platformId;
    public int encodingId;

    protected CmapTable(IntMap<Integer> mapping, int language, int platformId, int encodingId) {
        this.mapping = mapping;
        this.language = language;
        this.platformId = platformId;
        this.encodingId = encodingId;
    }

    /** The Windows (platform 3) record with this encoding and subtable format, or null. */
    public static CmapSubtableRecord findByEncoding(CmapSubtableRecord[] records, int encodingId, int format) {
        for (CmapSubtableRecord r : records) {
            if (r.platformId == 3 && r.encodingId == encodingId && r.format == format) {
                return r;
            }
        }
        return null;
    }

    /** The first record of this platform with this subtable format, or null. */
    public static CmapSubtableRecord findByPlatform(CmapSubtableRecord[] records, int platformId, int format) {
        for (CmapSubtableRecord r : records) {
            if (r.platformId == platformId && r.format == format) {
                return r;
            }
        }
        return null;
    }

    /** True for the Windows symbol encoding (3, 0), whose codes are not Unicode. */
    public boolean hasVariations() {
        return platformId == 3 && encodingId == 0;
    }

    /** The subtable body, format field included. */
    protected abstract void writeSubtable(DataOutputStream out) throws IOException;

    /** The whole table: version, one encoding record and the subtable. */
    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeShort(0);
            out.writeShort(1);
            out.writeShort(platformId);
            out.writeShort(encodingId);
            out.writeInt(12);
            writeSubtable(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
