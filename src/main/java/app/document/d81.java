package app.document;

/**
 * A surface for a drawing box (type 32).
 */
public class d81 extends ShapeExporter {
    public d81(wq0 box) {
        super(box);
    }
}
