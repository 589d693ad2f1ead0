/*
 * Wraps an input stream so each byte read through it is also written, in the same order, to an
 * output stream; closing the wrapper closes both ends.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream {
    public final InputStream input;
    public final OutputStream output;

    public TeeInputStream(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    @Override
    public void close() throws IOException {
        // The finally block still closes output when closing input throws.
        try {
            input.close();
        } finally {
            output.close();
        }
    }

    @Override
    public int read() throws IOException {
        int b = input.read();
        if ( b >= 0 ) {
            output.write(b);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        int count = input.read(buffer, offset, len);
        // Only bytes actually read are copied; -1 at end of stream and 0 write nothing.
        if ( count > 0 ) {
            output.write(buffer, offset, count);
        }
        return count;
    }

}
