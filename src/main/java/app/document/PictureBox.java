/*
 * A layout box of type 6 that shows a picture shape; a copy refers to the same shape.
 */
package app.document;

import app.core.Box;

/**
 * A layout box that shows a picture shape.
 */
public class PictureBox extends BoxBase {
    public final Shape shape;

    public PictureBox(Shape shape) {
        super(6);
        this.shape = shape;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public Box copyNode() {
        // copyTo carries the box's remaining state over to the new box.
        PictureBox copy = new PictureBox(shape);
        copyTo(copy);
        return copy;
    }
}
