package app.document;

import app.core.BinaryReader;

/**
 * The drawing record (0xF008): the shape count of a drawing and the last shape id used in it.
 */
public class DrawingAtomRecord extends OfficeArtRecord {
    public int shapeCount;
    public int currentShapeId;

    @Override
    public void read(BinaryReader reader) {
        shapeCount = reader.readInt32();
        currentShapeId = reader.readInt32();
    }
}
