package app.document;

/**
 * A surface for a drawing box (type 32).
 */
public class DrawingSurface extends ShapeExporter {
    public DrawingSurface(ContentBox box) {
        super(box);
    }
}
