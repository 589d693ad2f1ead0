package app.core;

/**
 * A filter PDF stream data is encoded with before it is written.
 */
public interface StreamFilter {
    /**
     * Encodes the whole of input, from its start, onto output. parameters are the filter's
     * options; null for the defaults.
     */
    void encode(ByteSource input, ByteSource output, Object parameters);

    /** Writes the stream dictionary entries that name the filter, if any. */
    void writeParameters(ShaderState writer);
}
