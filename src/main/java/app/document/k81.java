package app.document;

/**
 * A surface for a layout box whose drawing a renderer is chosen for.
 */
public class k81 extends ShapeExporter {
    public k81(ContentBox box) {
        super(box);
    }
}
