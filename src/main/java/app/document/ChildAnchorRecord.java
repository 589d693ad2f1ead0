package app.document;

import app.core.BinaryReader;

/**
 * The child anchor record (0xF00F): where a shape sits inside its group.
 */
public class ChildAnchorRecord extends OfficeArtRecord {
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
