package app.core;

/**
 * An image element of a drawing: its size in pixels and its ARGB pixel bytes.
 */
public class BitmapImage extends DrawingElement {
    public final float width;
    public final float height;
    public final byte[] pixels;

    public BitmapImage(float width, float height, byte[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }
}
