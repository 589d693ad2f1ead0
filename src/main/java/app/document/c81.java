package app.document;

/**
 * A surface for a box drawn as a single colour.
 */
public class c81 extends ShapeExporter {
    public c81(wq0 box) {
        super(box);
    }
}
