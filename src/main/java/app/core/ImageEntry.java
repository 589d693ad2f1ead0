package app.core;

/**
 * An image a document refers to: its id, its data with the format and pixel size read from it,
 * and the writer that writes it.
 */
public final class ImageEntry {
    public final String id;
    public final byte[] data;
    public final SvgWriter owner;
    /** The ImageFormat.detectFormat code of data. */
    public final int format;
    public final ImageInfo size;

    public ImageEntry(String id, byte[] data, SvgWriter owner) {
        this.id = id;
        this.data = data;
        this.owner = owner;
        this.format = ImageFormat.detectFormat(data);
        this.size = ImageFormat.readInfo(data);
    }

    /** The XML writer of the owner. */
    public IndentingXmlWriter writer() {
        return owner.writer;
    }
}
