package app.document;

import app.core.BinaryReader;

/**
 * The shape record (0xF00A): the shape's id and its flags (group, child, patriarch, deleted, ...);
 * the header's instance is the shape type.
 */
public class ShapeRecord extends OfficeArtRecord {
    public int shapeId;
    public int flags;

    @Override
    public void read(BinaryReader reader) {
        shapeId = reader.readInt32();
        flags = reader.readInt32();
    }
}
