package app.core;

/**
 * Loads an image from the bytes it was given; get reads what a subclass needs from the bytes and
 * returns the loaded image.
 */
public abstract class BytesLoader {
    /** The encoded image. */
    public final byte[] data;

    public BytesLoader(byte[] data) {
        this.data = data;
    }

    /** The image loaded from data. */
    public abstract LoadedImage get();
}
