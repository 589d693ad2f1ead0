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
