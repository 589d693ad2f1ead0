package app.core;

/**
 * An image a BytesLoader returns: its origin and its size in pixels, each packed as two floats
 * (low 32 bits the x or width, high 32 bits the y or height; see Validator.pack).
 */
public abstract class LoadedImage {
    public final long origin;
    public final long size;

    public LoadedImage(long origin, long size) {
        this.origin = origin;
        this.size = size;
    }
}
