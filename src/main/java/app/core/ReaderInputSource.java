package app.core;

import java.io.IOException;
import java.io.Reader;

/**
 * XML input read from a Reader into inputBuffer, whose first inputEnd chars hold the input read;
 * readInto and readMore hand it to a scanner.
 */
public class ReaderInputSource {
    public final ReaderConfig config;
    /** The source that opened this one, or null for the root. */
    public final ReaderInputSource parent;
    /** The entity the input comes from, or null for the document. */
    public final String fromEntity;
    public final String publicId;
    public final NameCache rootCache;
    public Reader input;
    /** Whether the input was opened by the reader, which then closes it. */
    public final boolean bootstrap;
    public char[] inputBuffer;
    public int inputEnd;

    public ReaderInputSource(ReaderConfig config, ReaderInputSource parent, String fromEntity, String publicId,
            NameCache rootCache, Reader input, boolean bootstrap) {
        this.config = config;
        this.parent = parent;
        this.fromEntity = fromEntity;
        this.publicId = publicId;
        this.rootCache = rootCache;
        this.input = input;
        this.bootstrap = bootstrap;
        this.inputBuffer = new char[config.bufferSize];
    }

    /**
     * Refills the buffer from the start and hands all of it to the scanner. Returns the number of
     * chars read, or -1 at the end of the input.
     */
    public int readInto(InputScanner scanner) throws StreamException, IOException {
        if (input == null) {
            return -1;
        }
        int count = input.read(inputBuffer, 0, inputBuffer.length);
        if (count == 0) {
            throw new StreamException("Reader returned 0 characters, even when asked to read up to "
                    + inputBuffer.length);
        }
        inputEnd = count < 0 ? 0 : count;
        scanner.inputBuffer = inputBuffer;
        scanner.inputPtr = 0;
        scanner.inputEnd = inputEnd;
        if (count < 0) {
            close();
            return -1;
        }
        return count;
    }

    /**
     * Moves the chars the scanner has not read yet to the start of the buffer and reads until at
     * least minAmount chars are available. False when the input ends first.
     */
    public boolean readMore(InputScanner scanner, int minAmount) throws IOException {
        if (input == null) {
            return false;
        }
        int remaining = scanner.inputEnd - scanner.inputPtr;
        if (minAmount > inputBuffer.length) {
            inputBuffer = new char[minAmount];
        }
        if (remaining > 0) {
            System.arraycopy(scanner.inputBuffer, scanner.inputPtr, inputBuffer, 0, remaining);
        }
        scanner.inputBuffer = inputBuffer;
        scanner.inputPtr = 0;
        inputEnd = remaining;
        while (inputEnd < minAmount) {
            int count = input.read(inputBuffer, inputEnd, inputBuffer.length - inputEnd);
            if (count < 0) {
                scanner.inputEnd = inputEnd;
                close();
                return false;
            }
            inputEnd += count;
        }
        scanner.inputEnd = inputEnd;
        return true;
    }

    /** Closes the input when the reader opened it, and drops it. */
    public void close() throws IOException {
        Reader in = input;
        input = null;
        if (in != null && bootstrap) {
            in.close();
        }
    }
}
