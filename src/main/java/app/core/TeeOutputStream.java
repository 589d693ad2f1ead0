package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that forwards all data to two {@link OutputStream}
 * objects.
 */
public class TeeOutputStream extends OutputStream {
    public OutputStream first;
    public OutputStream second;
    public final int mode;

    /**
     * Constructs a new instance.
     *
     * @param first the first output stream
     * @param second the second output stream
     * @param mode the mode of this stream
     */
    public TeeOutputStream(OutputStream first, OutputStream second, int mode) {
        this.mode = mode;

        this.first = first;
        this.second = second;
    }

    /**
     * Closes both output streams.
     *
     * @throws IOException See {@link OutputStream#close()}
     * @see OutputStream#close()
     */
    @Override
    public void close() throws IOException {
        // Every mode closes first and then second. Second is closed even if first.close() throws.
        switch (mode) {
            case 0:

            {
                try {
                    first.close();
                } finally {
                    second.close();
                }

                return;
            }

            default:

            {
                try {
                    first.close();
                } finally {
                    second.close();
                }

                return;
            }
        }
    }

    /**
     * Flushes both streams.
     *
     * @throws IOException See {@link OutputStream#flush()}
     * @see OutputStream#flush()
     */
    @Override
    public void flush() throws IOException {
        // Every mode flushes first and then second. An exception from first leaves second
        // unflushed.
        switch (mode) {
            case 0:

            {
                first.flush();

                second.flush();

                return;
            }

            default:

            {
                first.flush();
                second.flush();

                return;
            }
        }
    }

    /**
     * Write to both streams.
     *
     * @param b A single byte
     * @throws IOException See {@link OutputStream#write(int)}
     * @see OutputStream#write(int)
     */
    @Override
    public void write(int b) throws IOException {
        // The byte goes to first and then to second. If first throws, second never gets it.
        switch (mode) {
            case 0:

            {
                first.write(b);

                second.write(b);

                return;
            }

            default:

            {
                first.write(b);
                second.write(b);

                return;
            }
        }
    }

    /**
     * Write to both streams.
     *
     * @param b A buffer of bytes
     * @throws IOException See {@link OutputStream#write(byte[])}
     * @see OutputStream#write(byte[])
     */
    @Override
    public void write(byte[] b) throws IOException {
        // Each stream's own write(byte[]) is called. If first throws, second gets nothing and the
        // two streams differ.
        switch (mode) {
            case 0:

            {
                first.write(b);

                second.write(b);

                return;
            }

            default:

            {
                first.write(b);
                second.write(b);

                return;
            }
        }
    }

    /**
     * Write to both streams.
     *
     * @param b A buffer of bytes
     * @param offset the offset within the buffer to start
     * @param length the number of bytes to send
     * @see OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        // The same offset and length go to both streams, first before second. An exception from
        // first skips second.
        switch (mode) {
            case 0:

            {
                first.write(b, offset, length);

                second.write(b, offset, length);

                return;
            }

            default:

            {
                first.write(b, offset, length);
                second.write(b, offset, length);

                return;
            }
        }
    }
}
