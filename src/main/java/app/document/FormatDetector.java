package app.document;

import app.core.ByteSource;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Tells the format of a document from its first bytes: 65 XML, 50 HTML, 62 plain text, or 255
 * for data that is none of these (binary data, such as a package or a compound file, or nothing
 * at all). The source is read from its current position, which is kept.
 */
public final class FormatDetector {
    public static final int HTML = 50;
    public static final int TEXT = 62;
    public static final int XML = 65;
    public static final int UNKNOWN = 255;

    /** What detect found. */
    public static final class Result {
        public final int format;

        public Result(int format) {
            this.format = format;
        }
    }

    private FormatDetector() {
    }

    public static Result detect(ByteSource source) {
        long position = source.getPosition();
        byte[] head = new byte[1024];
        int length = 0;
        try {
            int n;
            while (length < head.length && (n = source.read(head, length, head.length - length)) > 0) {
                length += n;
            }
        } finally {
            source.setPosition(position);
        }
        return new Result(detect(head, length));
    }

    private static int detect(byte[] head, int length) {
        int start = 0;
        if (length >= 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
            start = 3;
        }
        if (length - start == 0) {
            return UNKNOWN;
        }
        for (int i = start; i < length; i++) {
            int b = head[i] & 0xff;
            if (b == 0 || (b < 0x20 && b != '\t' && b != '\n' && b != '\r' && b != '\f')) {
                return UNKNOWN;
            }
        }
        String text = new String(head, start, length - start, StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
        if (text.startsWith("{\\rtf")) {
            return UNKNOWN;
        }
        if (text.startsWith("<!doctype html") || text.startsWith("<html")) {
            return HTML;
        }
        if (text.startsWith("<?xml")) {
            return text.contains("<html") ? HTML : XML;
        }
        if (text.startsWith("<") && text.indexOf('>') > 0) {
            return XML;
        }
        return TEXT;
    }
}
