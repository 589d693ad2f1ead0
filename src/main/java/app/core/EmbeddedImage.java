package app.core;

/**
 * The image of an embedded object: its bytes and the format they are in.
 */
public class EmbeddedImage {
    public final byte[] data;
    /** The image format name, such as "png" or "emf". */
    public final String format;

    public EmbeddedImage(byte[] data, String format) {
        this.data = data;
        this.format = format;
    }
}
