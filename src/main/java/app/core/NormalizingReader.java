/*
 * While a buffer is set, copies input chars that have already been consumed into a
 * SegmentedTextBuffer before each refill, so text spread over several input blocks is collected.
 * In buffering mode CR and CRLF become LF. pendingCarriageReturn carries a CR that ends one block,
 * so that an LF at the start of the next block is dropped. stopBuffering copies up to a given
 * position and then clears the buffer.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;

public final class NormalizingReader extends ReaderInputSource {
    public SegmentedTextBuffer buffer = null;
    public int bufferStart = 0;
    public boolean buffering = false;
    public boolean pendingCarriageReturn = false;

    // Copies input[offset, end) into the buffer; when buffering, CR and CRLF become LF.
    public final void appendNormalized(int offset, int end) {
        if (!this.buffering) {
            this.buffer.append(this.inputBuffer, offset, end - offset);
            return;
        }
        char[] input = this.inputBuffer;
        char[] output = this.buffer.currentSegment();
        int ptr = this.buffer.currentSize;
        // For example, if one block ends "a\r" and the next starts "\nb", the output is "a\n" then
        // "b", with a single LF.
        if (this.pendingCarriageReturn && input[offset] == '\n') {
            offset++;
        }
        this.pendingCarriageReturn = false;
        while (offset < end) {
            int pos = offset + 1;
            char outC = input[offset];
            if (outC == '\r') {
                if (pos < end) {
                    if (input[pos] == '\n') {
                        pos++;
                    }
                } else {
                    this.pendingCarriageReturn = true;
                }
                outC = '\n';
            }
            offset = pos;
            int ptr2 = ptr + 1;
            output[ptr] = outC;
            // When a segment fills, finishSegment supplies a new array and writing goes on at
            // index 0.
            if (ptr2 >= output.length) {
                output = this.buffer.finishSegment();
                ptr = 0;
            } else {
                ptr = ptr2;
            }
        }
        this.buffer.currentSize = ptr;
    }

    public NormalizingReader(ReaderConfig config, NameCache rootCache, Reader input, boolean bootstrap) {
        super(config, null, null, null, rootCache, input, bootstrap);
    }

    @Override
    public final int readInto(InputScanner tokenD) throws StreamException, IOException {
        if (this.buffer != null) {
            int end = this.inputEnd;
            int start = this.bufferStart;
            if (end > start) {
                appendNormalized(start, end);
            }
            // After the copy, the next copy starts from offset 0 of the input array.
            this.bufferStart = 0;
        }
        return super.readInto(tokenD);
    }

    @Override
    public final boolean readMore(InputScanner result, int ch) throws IOException {
        if (this.buffer != null) {
            int tokenEnd = result.inputPtr;
            // The copy is made only while input remains past the token pointer, and it goes up to
            // that pointer.
            if (this.inputEnd - tokenEnd > 0) {
                int start = this.bufferStart;
                if (tokenEnd > start) {
                    appendNormalized(start, tokenEnd);
                }
                this.bufferStart = 0;
            }
        }
        return super.readMore(result, ch);
    }

    public final void stopBuffering(int loc) {
        if (this.buffer != null) {
            int start = this.bufferStart;
            if (loc > start) {
                appendNormalized(start, loc);
            }
            this.buffer = null;
        }
    }
}
