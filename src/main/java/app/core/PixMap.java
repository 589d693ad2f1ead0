package app.core;

/**
 * A PICT PixMap header: row size, bounds, packing and pixel format.
 */
public class PixMap {
    /** Bytes per row; the top bits are flags (0x8000 marks a PixMap rather than a BitMap). */
    public int rowBytes;
    public RectangleF bounds;
    public int packType;
    /** 0 for indexed pixels, 16 for direct RGB pixels. */
    public int pixelType;
    /** Bits per pixel. */
    public int pixelSize;
    public int componentCount;
    public int componentSize;
}
