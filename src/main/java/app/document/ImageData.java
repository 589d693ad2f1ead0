package app.document;

/**
 * The picture data of a shape: the image bytes and, for images that carry one (such as
 * metafiles), a preview image that can be drawn instead.
 */
public class ImageData {
    public byte[] imageBytes;
    public byte[] previewBytes;

    public ImageData(byte[] imageBytes, byte[] previewBytes) {
        this.imageBytes = imageBytes;
        this.previewBytes = previewBytes;
    }

    /** The image bytes, or null when the shape has no image. */
    public byte[] getImageBytes() {
        return imageBytes;
    }

    /** The preview image bytes, or null when there is none. */
    public byte[] getPreviewBytes() {
        return previewBytes;
    }
}
