package app.document;

/**
 * A surface for a box whose drawing state a renderer reports.
 */
public class w71 extends ShapeExporter {
    public w71(ContentBox box) {
        super(box);
    }
}
