/*
 * Exposes a ByteSource as an InputStream that reads and skips from the source's own position, so
 * that position moves for other users of the source too. A source read of zero or fewer bytes
 * counts as end of stream.
 */
package app.core;

import java.io.InputStream;

/**
 * Reads a ByteSource from its current position as a java.io InputStream; closing the stream
 * closes the source.
 */
public class InputStreamAdapter extends InputStream {
    public final ByteSource source;

    public InputStreamAdapter(ByteSource source) {
        this.source = source;
    }

    @Override
    public int read() {
        byte[] one = new byte[1];
        return source.read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // A zero-length request returns 0, not end of stream.
        if (count == 0) {
            return 0;
        }
        int n = source.read(buffer, offset, count);
        return n <= 0 ? -1 : n;
    }

    @Override
    public long skip(long count) {
        long start = source.position();
        // Skipping 100 from position 90 of 120 seeks to 120 and returns 30.
        long target = Math.min(source.length(), start + Math.max(count, 0));
        source.seek(target);
        return target - start;
    }

    @Override
    public int available() {
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, source.length() - source.position()));
    }

    @Override
    public void close() {
        source.close();
    }
}
