package app.document;

/**
 * A drawing canvas: shapes placed on an area of a given size (in points), drawn together into an
 * image through ShapeHandle.save.
 */
public class ShapeCanvas extends PictureShape {
    /** The size of the canvas area in points. */
    public Size size = new Size(0, 0);
    /** Where the canvas stands on its page, in points. */
    public double offsetX;
    public double offsetY;

    public ShapeCanvas(HostWindow document) {
        super(document, (byte) 1);
    }

    public void setOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    /** Places the shape on the canvas; its left and top are taken from the canvas's corner. */
    public void addShape(Shape shape) {
        appendChild(shape);
    }
}
