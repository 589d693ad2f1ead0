package app.document;

import app.core.GraphicsState;
import app.core.FloatRect;

/**
 * An image extracted from a shape, as an exporter writes it (BaseExporter.writeImage): its
 * content type, a number the writer takes with it, its bounds and the drawing state it goes with.
 */
public class ImageResult {
    /** The image's content type, such as "image/png". */
    public String name;
    /** The number written with the image (BaseExporter.writeImage's width). */
    public int data;
    public FloatRect bounds;
    /** The drawing state the image goes with, or null. */
    public GraphicsState state;

    public ImageResult(String name, int data, FloatRect bounds, GraphicsState state) {
        this.name = name;
        this.data = data;
        this.bounds = bounds;
        this.state = state;
    }
}
