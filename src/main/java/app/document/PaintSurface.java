package app.document;

/**
 * A surface for a box a renderer fills or strokes.
 */
public class PaintSurface extends ShapeExporter {
    public PaintSurface(ContentBox box) {
        super(box);
    }
}
