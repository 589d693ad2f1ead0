package app.document;

/**
 * The picture data of a shape: the image bytes and, for images that carry one (such as
 * metafiles), a preview image that can be drawn instead.
 */
public class ImageData {
    public byte[] imageBytes;
    public byte[] previewBytes;
    /** The path of the file a linked image comes from, or null when the image is not linked. */
    public String sourcePath;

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

    /** Whether the image bytes are stored with the shape. */
    public boolean hasImageBytes() {
        return imageBytes != null && imageBytes.length > 0;
    }

    /** Whether the image is linked to a file. */
    public boolean isLinked() {
        return sourcePath != null && !sourcePath.isEmpty();
    }

    public String getSourcePath() {
        return sourcePath;
    }

    /** The subtype of the image bytes' format, such as png or jpeg. */
    public String getFormatName() {
        return app.core.ImageFormats.extension(app.core.ImageFormat.detectFormat(imageBytes));
    }
}
