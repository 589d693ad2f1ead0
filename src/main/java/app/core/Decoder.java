package app.core;

/**
 * An image decoder FrameEncoder may use instead of the platform one, when it is available.
 */
public interface Decoder {
    /** Whether the decoder can be used now. */
    boolean isAvailable();

    /** Decodes the encoded image. */
    DecodedImage decode(byte[] data);
}
