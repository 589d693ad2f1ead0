package app.document;

import app.core.BinaryReader;

/**
 * The group shape record (0xF009): the rectangle a group's child shapes are placed in.
 */
public class ShapeGroupRecord extends OfficeArtRecord {
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public void read(BinaryReader reader) {
        left = reader.readInt32();
        top = reader.readInt32();
        right = reader.readInt32();
        bottom = reader.readInt32();
    }
}
