package app.core;

/**
 * A loaded image that keeps the original encoded bytes beside its origin and size.
 */
public final class ByteImage extends LoadedImage {
    public final byte[] data;

    public ByteImage(long origin, long size, byte[] data) {
        super(origin, size);
        this.data = data;
    }
}
