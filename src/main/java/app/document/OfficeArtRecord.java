package app.document;

import app.core.BinaryReader;
import app.core.OfficeArtRecordHeader;

/**
 * An OfficeArt (drawing) record read from a binary document: its header, and where it reports
 * what it cannot read. WordHelper.readOfficeArtRecord makes the kind that fits the header.
 */
public abstract class OfficeArtRecord {
    public OfficeArtRecordHeader header;
    public WarningCallback warningCallback;

    /** Reads the record's data (header.length bytes) after its header. */
    public abstract void read(BinaryReader reader);

    /** The bytes of the record's data not read yet. */
    protected int remaining(BinaryReader reader, long start) {
        return (int) Math.max(0, start + header.length - reader.stream.getPosition());
    }
}
