package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A piece of content that can write itself to a stream.
 */
public interface Content {
    void writeTo(OutputStream out) throws IOException;
}
