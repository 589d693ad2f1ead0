package app.core;

/**
 * Byte helpers: padding a stream to a boundary, packing colors, copying a sink's bytes.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** Writes zero bytes until the stream position is a multiple of boundary. */
    public static void padToBoundary(ByteSource stream, int boundary) {
        int pad = (int) ((boundary - stream.position() % boundary) % boundary);
        if (pad > 0) {
            stream.write(new byte[pad], 0, pad);
        }
    }

    /** Red, green and blue with a zero fourth byte, as an RGBQUAD-style entry is laid out. */
    public static byte[] toRgba(byte red, byte green, byte blue) {
        return new byte[] {red, green, blue, 0};
    }

    /** All bytes of a sink that can be read back: a ByteSource is read from its start. */
    public static byte[] toByteArray(ByteSink sink) {
        if (sink instanceof BufferedByteSource) {
            return ((BufferedByteSource) sink).toByteArray();
        }
        ByteSource source = (ByteSource) sink;
        long saved = source.position();
        byte[] data = new byte[(int) source.length()];
        source.seek(0);
        int done = 0;
        while (done < data.length) {
            int n = source.read(data, done, data.length - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        source.seek(saved);
        return data;
    }
}
