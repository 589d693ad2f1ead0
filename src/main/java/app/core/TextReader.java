package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads text line by line from a ByteSource in a given encoding; a byte order mark at the start,
 * when detection is on, overrides that encoding and is skipped.
 */
public class TextReader {
    public final BufferedReader reader;
    /** The source read from; null once the reader is closed. */
    public ByteSource stream;
    /**
     * Characters read ahead by fillBuffer: charBuffer[charPos] up to charLength are still to be
     * read. readLine reads past them, so one reader uses either these or readLine.
     */
    public char[] charBuffer = new char[1024];
    public int charPos;
    public int charLength;

    /** Reads UTF-8, honouring a byte order mark. */
    public TextReader(ByteSource source) {
        this(source, Encoding.getInstance(), true);
    }

    public TextReader(ByteSource source, Encoding encoding, boolean detectByteOrderMark) {
        PushbackInputStream in = new PushbackInputStream(new InputStreamAdapter(source), 3);
        Charset charset = encoding != null ? encoding.charset : StandardCharsets.UTF_8;
        if (detectByteOrderMark) {
            charset = skipByteOrderMark(in, charset);
        }
        this.reader = new BufferedReader(new InputStreamReader(in, charset));
        this.stream = source;
    }

    /** Consumes a UTF-8 or UTF-16 byte order mark and returns its charset, or else keeps charset. */
    private static Charset skipByteOrderMark(PushbackInputStream in, Charset charset) {
        try {
            byte[] head = new byte[3];
            int n = 0;
            while (n < 3) {
                int r = in.read(head, n, 3 - n);
                if (r <= 0) {
                    break;
                }
                n += r;
            }
            if (n == 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
                return StandardCharsets.UTF_8;
            }
            if (n >= 2 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xFE) {
                in.unread(head, 2, n - 2);
                return StandardCharsets.UTF_16LE;
            }
            if (n >= 2 && (head[0] & 0xff) == 0xFE && (head[1] & 0xff) == 0xFF) {
                in.unread(head, 2, n - 2);
                return StandardCharsets.UTF_16BE;
            }
            in.unread(head, 0, n);
            return charset;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The next line without its terminator, or null at the end of the text. */
    public String readLine() {
        try {
            return reader.readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the next characters into charBuffer from its start; the count, 0 at the end. */
    public int fillBuffer() {
        try {
            int n = reader.read(charBuffer, 0, charBuffer.length);
            charPos = 0;
            charLength = Math.max(n, 0);
            return charLength;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The rest of the text: the characters read ahead, then all that the source still holds. */
    public String readToEnd() {
        StringBuilder text = new StringBuilder();
        text.append(charBuffer, charPos, charLength - charPos);
        charPos = charLength;
        while (fillBuffer() != 0) {
            text.append(charBuffer, 0, charLength);
            charPos = charLength;
        }
        return text.toString();
    }

    public void close() {
        stream = null;
        try {
            reader.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
