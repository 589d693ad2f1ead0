package app.document;

/**
 * A surface for a box drawn under a transform.
 */
public class TransformedSurface extends ShapeExporter {
    public TransformedSurface(ContentBox box) {
        super(box);
    }
}
