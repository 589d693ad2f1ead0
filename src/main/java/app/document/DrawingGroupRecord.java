package app.document;

import app.core.BinaryReader;

/**
 * The drawing group record (0xF006): the largest shape id, the saved shape and drawing counts
 * and, per id cluster, its drawing and the last shape id used in it.
 */
public class DrawingGroupRecord extends OfficeArtRecord {
    public int maxShapeId;
    public int clusterCount;
    public int savedShapes;
    public int savedDrawings;
    /** Per id cluster: the drawing id and the current shape id, in pairs. */
    public int[] clusters;

    @Override
    public void read(BinaryReader reader) {
        maxShapeId = reader.readInt32();
        clusterCount = reader.readInt32();
        savedShapes = reader.readInt32();
        savedDrawings = reader.readInt32();
        int pairs = Math.max(0, (header.length - 16) / 8);
        clusters = new int[pairs * 2];
        for (int i = 0; i < clusters.length; i++) {
            clusters[i] = reader.readInt32();
        }
    }
}
