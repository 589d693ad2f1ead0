package app.core;

import app.document.ImageData;

/**
 * A paint of an image repeated over the shape.
 */
public final class ImageFill extends Paint {
    private final ImageData image;
    /** Whether the image is repeated over the shape; else it is drawn once, placed by the transform. */
    public boolean tiled = true;
    private final GradientMapper transform = new GradientMapper();

    public ImageFill(ImageData image) {
        super(2);
        this.image = image;
    }

    public ImageData getImage() {
        return image;
    }

    /** Where the image is drawn: from image pixels to shape space. */
    public GradientMapper getTransform() {
        return transform;
    }
}
