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

    /**
     * The file offset of a sector of a structured storage file. Regular 512-byte sectors follow
     * the 512-byte header; 64-byte mini sectors start at 0 of the mini stream.
     */
    public static long sectorOffset(int sector, boolean regular) {
        return regular ? (sector + 1L) * 512L : sector * 64L;
    }

    /** The cached block that starts at offset, or null when it is not cached. */
    public static byte[] findBlock(java.util.HashMap<Long, byte[]> cache, long offset) {
        return cache.get(offset);
    }

    /** True when at least count bytes are left to read in the reader's stream. */
    public static boolean hasFlag(StyleSourceBase reader, int count) {
        return reader.source.length() - reader.source.position() >= count;
    }

    /** The interned value equal to key in cache, or null when none is interned yet. */
    @SuppressWarnings("unchecked")
    public static <T> T findExisting(java.util.Map<Object, Object> cache, T key) {
        return (T) cache.get(key);
    }
}
