package app.document;

/**
 * Gives the image a shape is written as (DocumentRenderer's image extraction).
 */
public interface ImageProvider {
    /** The shape's image, or null when the provider has none for it. */
    ImageResult getImage(Shape shape);
}
