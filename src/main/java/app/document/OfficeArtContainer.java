package app.document;

import app.core.BinaryReader;

import java.util.ArrayList;

/**
 * An OfficeArt record whose data is a list of further records.
 */
public abstract class OfficeArtContainer extends OfficeArtRecord {
    public final ArrayList<OfficeArtRecord> children = new ArrayList<>();

    @Override
    public void read(BinaryReader reader) {
        long end = reader.stream.getPosition() + header.length;
        while (reader.stream.getPosition() < end) {
            children.add(WordHelper.readOfficeArtRecord(reader, warningCallback));
        }
    }
}
