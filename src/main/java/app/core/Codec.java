package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns bytes into text-safe bytes and back.
 */
public interface Codec {
    void encode(byte[] data, int off, int length, OutputStream out) throws IOException;

    void decode(String text, OutputStream out) throws IOException;
}
