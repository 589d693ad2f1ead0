package app.document;

/**
 * A surface for a box drawn under a transform.
 */
public class y71 extends ShapeExporter {
    public y71(wq0 box) {
        super(box);
    }
}
