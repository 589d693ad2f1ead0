package app.document;

import app.core.BinaryReader;

/**
 * A metafile picture (EMF 0xF01A, WMF 0xF01B, PICT 0xF01C): its ids, the metafile header
 * (size, bounds, saved size, compression) and the picture data.
 */
public class MetafileBlipRecord extends OfficeArtRecord {
    public byte[] uid;
    /** The second id, kept by the instances with an odd number; else null. */
    public byte[] secondUid;
    public int uncompressedSize;
    public int[] bounds = new int[4];
    public int width;
    public int height;
    public int savedSize;
    /** 0 when the data is deflate-compressed, 0xFE when it is stored as it is. */
    public int compression;
    public byte[] data;

    @Override
    public void read(BinaryReader reader) {
        long start = reader.stream.getPosition();
        uid = reader.readBytes(16);
        if ((header.instance & 1) != 0) {
            secondUid = reader.readBytes(16);
        }
        uncompressedSize = reader.readInt32();
        for (int i = 0; i < 4; i++) {
            bounds[i] = reader.readInt32();
        }
        width = reader.readInt32();
        height = reader.readInt32();
        savedSize = reader.readInt32();
        compression = reader.readByte();
        reader.readByte();
        data = reader.readBytes(remaining(reader, start));
    }
}
