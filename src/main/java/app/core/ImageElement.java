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

    /** The image's own transform, applied to its area before the page's; null for none. */
    public GradientMapper transform;
    /** What the image was made from, such as the EffectChain of a text effect; null for none. */
    public Object source;
    /** Whether the image is already a conversion of its source, so it is not converted again. */
    public boolean converted;

    /** The whole image drawn at position with the given size. */
    public ImageElement(long position, long size, byte[] image) {
        this.position = position;
        this.size = size;
        this.image = image;
    }

    /** The format code of the image's bytes (ImageFormat.detectFormat: 2 EMF, 3 WMF, 5 JPEG, 6 PNG, ...). */
    public int getFormat() {
        return ImageFormat.detectFormat(image);
    }

    /** The drawn area: position and size. */
    public FloatRect getBounds() {
        return new FloatRect(position, size);
    }

    /** The same image with its area moved by transform (to the box of the moved area); itself for none. */
    public ImageElement placed(GradientMapper transform) {
        if (transform == null || transform.isIdentity()) {
            return this;
        }
        FloatRect area = transform.transformRect(getBounds());
        ImageElement moved = new ImageElement(area.getLocation(), area.area(), image);
        moved.crop = crop;
        moved.transform = this.transform;
        moved.source = source;
        moved.converted = converted;
        return moved;
    }

    /**
     * Renders the image, placed by transform, for a painter whose page shows bounds. A metafile
     * (EMF or WMF) is drawn with painter, which takes it as vector graphics, and null is returned;
     * any other image is returned placed, to be written as a picture of its own. An image wholly
     * outside bounds is not drawn (null).
     */
    public ImageElement render(Painter painter, GradientMapper transform, FloatRect bounds) {
        ImageElement placed = placed(transform);
        FloatRect area = placed.getBounds();
        if (bounds != null && FloatRect.intersect(area, bounds) == FloatRect.empty) {
            return null;
        }
        int format = getFormat();
        if (format != 2 && format != 3) {
            return placed;
        }
        painter.drawImage(placed);
        return null;
    }
}
