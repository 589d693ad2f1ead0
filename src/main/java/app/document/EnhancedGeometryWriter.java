package app.document;

import app.core.BitPacker;

/**
 * Writes the draw:enhanced-geometry of a custom shape: its type, view box, modifiers and path.
 */
public class EnhancedGeometryWriter {
    /** The export (an OdfExporter). */
    public final Object e;
    /** The content writer (an OdfXmlWriter). */
    public final Object b;
    /** The shape's path as packed points, read by ShapePathReader.d. */
    public long[] d;

    public EnhancedGeometryWriter(OdfExporter exporter) {
        this.e = exporter;
        this.b = exporter.i_3;
    }

    private OdfXmlWriter writer() {
        return (OdfXmlWriter) b;
    }

    /** Writes a rounded rectangle: its corner adjustment (attribute 327, 3600 when unset). */
    public void D(PictureShape shape) {
        writer().M("svg:viewBox", "0 0 21600 21600");
        writer().M("draw:type", "round-rectangle");
        Object adjust = shape.getAttribute(327);
        writer().M("draw:modifiers", Integer.toString(adjust instanceof Integer ? (Integer) adjust : 3600));
    }

    /** Writes the view box (the coordinate size kept in W1) and the type of a custom shape. */
    public void c3(PictureShape shape) {
        long size = ((OdfExporter) e).W1;
        // W1 holds the height in the low half and the width in the high half (see exportCustomShape).
        int width = Math.round(BitPacker.getHeight(size));
        int height = Math.round(Float.intBitsToFloat((int) size));
        writer().M("svg:viewBox", "0 0 " + width + " " + height);
        writer().M("draw:type", d.length > 0 ? "non-primitive" : "mso-spt" + shape.getShapeCode());
    }

    /** Writes the path: a move to the first point, lines to the others, closed and not filled open. */
    public void Z2(PictureShape shape) {
        if (d.length == 0) {
            return;
        }
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < d.length; i++) {
            path.append(i == 0 ? "M " : " L ");
            path.append(Math.round(Float.intBitsToFloat((int) d[i]))).append(' ');
            path.append(Math.round(BitPacker.getY(d[i])));
        }
        path.append(" Z N");
        writer().M("draw:enhanced-path", path.toString());
    }
}
