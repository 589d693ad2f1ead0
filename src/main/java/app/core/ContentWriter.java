/*
 * Writes each content by handing it the one stream given at construction, in call order; closing
 * the writer closes that stream as well.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes contents one after another to an output stream.
 */
public class ContentWriter implements Closeable {
    public final OutputStream out;

    public ContentWriter(OutputStream out) {
        this.out = out;
    }

    public void write(Content content) throws IOException {
        content.writeTo(out);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
