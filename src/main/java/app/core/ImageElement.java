package app.core;

/**
 * An image drawn on a page: its encoded bytes, the part of it shown and where it goes. Position and
 * size are each packed as two floats (x or width in the low, y or height in the high 32 bits).
 */
public final class ImageElement extends DrawingElement {
    /** The encoded image (PNG, JPEG, ...). */
    public byte[] image;
    /** The part of the image shown, or null for all of it. */
    public ImageOptions crop;
    /** The top-left corner of the drawn image. */
    public long position;
    /** The drawn width and height. */
    public long size;

    /** The whole image drawn at position with the given size. */
    public ImageElement(long position, long size, byte[] image) {
        this.position = position;
        this.size = size;
        this.image = image;
    }
}
