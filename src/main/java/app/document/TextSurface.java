package app.document;

/**
 * A surface for a box of text.
 */
public class TextSurface extends ShapeExporter {
    public TextSurface(ContentBox box) {
        super(box);
    }
}
