package app.document;

/**
 * A surface for a box a renderer fills or strokes.
 */
public class o81 extends ShapeExporter {
    public o81(wq0 box) {
        super(box);
    }
}
