package app.core;

/**
 * One rendered glyph of an effect chain: where it is drawn, how large its box is and the raster
 * image that fills the box.
 */
public final class Glyph {
    /** The top-left corner of the glyph box, as packed points (BitPacker.packPoints). */
    public final long position;
    /** The width and height of the glyph box, as a packed size (BitPacker.packSize). */
    public final long size;
    /** The encoded raster image drawn into the box. */
    public final byte[] image;

    public Glyph(long position, long size, byte[] image) {
        this.position = position;
        this.size = size;
        this.image = image;
    }
}
