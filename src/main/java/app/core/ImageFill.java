package app.core;

import app.document.ImageData;

/**
 * A paint of an image repeated over the shape.
 */
public final class ImageFill extends Paint {
    private final ImageData image;

    public ImageFill(ImageData image) {
        super(2);
        this.image = image;
    }

    public ImageData getImage() {
        return image;
    }
}
