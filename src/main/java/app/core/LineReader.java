package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text line by line, with a look at the next character.
 */
public class LineReader {
    public final BufferedReader in;

    public LineReader(Reader in) {
        this.in = in instanceof BufferedReader ? (BufferedReader) in : new BufferedReader(in);
    }

    /** Reads the source's UTF-8 text from its current position. */
    public LineReader(ByteSource source) {
        this(new InputStreamReader(new InputStreamAdapter(source), StandardCharsets.UTF_8));
    }

    /**
     * Reads the source's text in the encoding from its current position. With detectBom, a byte
     * order mark at the start (UTF-8, UTF-16 LE or BE) chooses the encoding instead and is skipped.
     */
    public LineReader(ByteSource source, Encoding encoding, boolean detectBom) {
        this(readerOf(new java.io.BufferedInputStream(new InputStreamAdapter(source)), encoding.charset, detectBom));
    }

    private static Reader readerOf(java.io.BufferedInputStream in, java.nio.charset.Charset charset, boolean detectBom) {
        if (detectBom) {
            try {
                in.mark(3);
                int b0 = in.read();
                int b1 = in.read();
                int b2 = in.read();
                if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
                    return new InputStreamReader(in, StandardCharsets.UTF_8);
                }
                in.reset();
                if (b0 == 0xFF && b1 == 0xFE) {
                    in.skip(2);
                    return new InputStreamReader(in, StandardCharsets.UTF_16LE);
                }
                if (b0 == 0xFE && b1 == 0xFF) {
                    in.skip(2);
                    return new InputStreamReader(in, StandardCharsets.UTF_16BE);
                }
            } catch (IOException e) {
                throw new IllegalStateException("The text cannot be read.", e);
            }
        }
        return new InputStreamReader(in, charset);
    }

    /** The next character without consuming it, or -1 at the end. */
    public int peek() {
        try {
            in.mark(1);
            int c = in.read();
            in.reset();
            return c;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next line without its terminator, or null at the end. */
    public String readLine() {
        try {
            return in.readLine();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** All remaining text. */
    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                sb.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** Closes the underlying reader. */
    public void close() {
        try {
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
