package app.core;

import java.io.Flushable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes text as UTF-8 into a byte sink, keeping it buffered until flushed.
 */
public final class StreamTextWriter {
    public final ByteSink sink;
    private final StringBuilder pending = new StringBuilder();

    public StreamTextWriter(ByteSink sink) {
        this.sink = sink;
    }

    public void write(String text) {
        pending.append(text);
    }

    /**
     * Encodes the buffered text into the sink. Without flushEncoder a trailing high surrogate is
     * kept back until its pair arrives; with flushStream a flushable sink is flushed too.
     */
    public void flush(boolean flushStream, boolean flushEncoder) {
        int end = pending.length();
        if (!flushEncoder && end > 0 && Character.isHighSurrogate(pending.charAt(end - 1))) {
            end--;
        }
        byte[] bytes = pending.substring(0, end).getBytes(StandardCharsets.UTF_8);
        pending.delete(0, end);
        sink.write(bytes, 0, bytes.length);
        if (flushStream && sink instanceof Flushable) {
            try {
                ((Flushable) sink).flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
