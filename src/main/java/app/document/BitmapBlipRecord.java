package app.document;

import app.core.BinaryReader;

/**
 * A bitmap picture (JPEG, PNG, DIB, TIFF; 0xF01D-0xF01F, 0xF029, 0xF02A): its ids, tag and the
 * image bytes.
 */
public class BitmapBlipRecord extends OfficeArtRecord {
    public byte[] uid;
    /** The second id, kept by the instances with an odd number; else null. */
    public byte[] secondUid;
    public int tag;
    public byte[] data;

    @Override
    public void read(BinaryReader reader) {
        long start = reader.stream.getPosition();
        uid = reader.readBytes(16);
        if ((header.instance & 1) != 0) {
            secondUid = reader.readBytes(16);
        }
        tag = reader.readByte();
        data = reader.readBytes(remaining(reader, start));
    }
}
