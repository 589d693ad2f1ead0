package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the contents of a BER element of indefinite length: the bytes up to the end-of-contents
 * marker, two zero bytes. Two bytes are always read ahead so the marker is seen before it is
 * returned.
 */
public class IndefiniteInputStream extends BoundedInputStream {
    private int first;
    private int second;
    private boolean eofReached;
    /** When set, the two zero bytes end the stream; when clear, they are read as content. */
    public boolean stopAtTerminator = true;

    public IndefiniteInputStream(InputStream wrapped, int limit) throws IOException {
        super(wrapped, limit);
        first = wrapped.read();
        second = wrapped.read();
        if (second < 0) {
            throw new EOFException();
        }
        checkForEof();
    }

    /** Whether the stream stands at its end-of-contents marker; the marker is then consumed. */
    public boolean checkForEof() {
        if (!eofReached && stopAtTerminator && first == 0 && second == 0) {
            eofReached = true;
        }
        return eofReached;
    }

    @Override
    public int read() throws IOException {
        if (checkForEof()) {
            return -1;
        }
        int next = wrapped.read();
        if (next < 0) {
            throw new EOFException();
        }
        int result = first;
        first = second;
        second = next;
        return result;
    }
}
