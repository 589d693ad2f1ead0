package app.document;

import app.core.ByteSource;
import app.core.Encoding;

/**
 * Creates the options for importing a text source when the caller gives none, taking the
 * encoding from the source's byte order mark.
 */
public final class ResourceFactory {

    /**
     * Uses the given encoding, or else the one the source's byte order mark names (UTF-8, UTF-16
     * little or big endian); null when there is neither. The source position is left unchanged.
     */
    public ParseOptions createOptions(ByteSource source, Encoding encoding) {
        if (encoding == null) {
            encoding = detectEncoding(source);
        }
        return new ParseOptions(encoding, true);
    }

    private static Encoding detectEncoding(ByteSource source) {
        long start = source.position();
        byte[] head = new byte[3];
        int n = 0;
        while (n < head.length) {
            int r = source.read(head, n, head.length - n);
            if (r <= 0) {
                break;
            }
            n += r;
        }
        source.seek(start);
        if (n == 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
            return Encoding.getEncoding(65001);
        }
        if (n >= 2 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xFE) {
            return Encoding.getEncoding(1200);
        }
        if (n >= 2 && (head[0] & 0xff) == 0xFE && (head[1] & 0xff) == 0xFF) {
            return Encoding.getEncoding(1201);
        }
        return null;
    }
}
