package app.core;

/**
 * Base of the decoders that turn a run of bytes into ints, each of one kind. The glyph mapper
 * {@link MetricsSource} shares its former name.
 */
public abstract class ByteTransform {
    public final int kind;

    protected ByteTransform(int kind) {
        this.kind = kind;
    }

    public abstract int transform(byte[] data, int offset, int length, int limit, int[] output, int outputOffset);
}
