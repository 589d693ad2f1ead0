package app.document;

/**
 * A surface for a box of text.
 */
public class s71 extends ShapeExporter {
    public s71(wq0 box) {
        super(box);
    }
}
