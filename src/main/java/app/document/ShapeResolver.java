package app.document;

/**
 * Makes the image of a shape that has no image of its own, the fallback of DocumentRenderer's
 * image extraction.
 */
public interface ShapeResolver {
    /** The image shape is written as, or null when it gives none. */
    ImageResult resolve(Shape shape);
}
