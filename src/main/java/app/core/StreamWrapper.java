package app.core;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Unpacks data packed behind a marker header (see PrintUtils.encodeWithHeader): the unpacked
 * length as two little-endian ints, a compressed (zlib or raw deflate) flag, the data length and
 * the data.
 */
public final class StreamWrapper {
    private StreamWrapper() {
    }

    private static byte[] read(ByteSource in, int count) {
        byte[] data = new byte[count];
        int done = 0;
        while (done < count) {
            int n = in.read(data, done, count - done);
            if (n <= 0) {
                throw new IllegalStateException("Unexpected end of packed data.");
            }
            done += n;
        }
        return data;
    }

    private static int readInt(ByteSource in) {
        byte[] b = read(in, 4);
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    /** Reads the packed data at the stream position and returns it unpacked in a new buffer. */
    public static BufferedByteSource wrap(ByteSource in) {
        long low = readInt(in) & 0xffffffffL;
        long high = readInt(in) & 0xffffffffL;
        long unpackedLength = high << 32 | low;
        boolean compressed = read(in, 1)[0] != 0;
        byte[] data = read(in, readInt(in));
        if (!compressed) {
            return new BufferedByteSource(data, false);
        }
        try {
            return inflate(data, unpackedLength, false);
        } catch (DataFormatException e) {
            try {
                return inflate(data, unpackedLength, true);
            } catch (DataFormatException raw) {
                throw new IllegalStateException("The packed data is corrupt.", raw);
            }
        }
    }

    /** Inflates zlib data, or raw deflate data when raw is set. */
    private static BufferedByteSource inflate(byte[] data, long unpackedLength, boolean raw) throws DataFormatException {
        Inflater inflater = new Inflater(raw);
        try {
            inflater.setInput(data);
            byte[] out = new byte[(int) unpackedLength];
            int done = 0;
            while (done < out.length && !inflater.finished()) {
                int n = inflater.inflate(out, done, out.length - done);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                done += n;
            }
            return new BufferedByteSource(out, 0, done);
        } finally {
            inflater.end();
        }
    }
}
