package app.core;

/**
 * A page as a renderer starts it: its offset and its size, each packed as two floats (the first
 * in the low 32 bits, the second in the high 32 bits).
 */
public final class PageInfo {
    /** The page's offset, x in the low and y in the high 32 bits. */
    public long offset;
    /** The page's width in the low and height in the high 32 bits. */
    public long size;
    /** The elements drawn on the page, in drawing order. */
    public final GroupElement rootGroup = new GroupElement();

    public float width() {
        return Float.intBitsToFloat((int) size);
    }

    public float height() {
        return Validator.unpackHeight(size);
    }
}
