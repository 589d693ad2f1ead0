package app.document;

/**
 * A surface for a box drawn as a single colour.
 */
public class ColorSurface extends ShapeExporter {
    public ColorSurface(ContentBox box) {
        super(box);
    }
}
