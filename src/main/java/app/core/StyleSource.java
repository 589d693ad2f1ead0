package app.core;

import java.util.LinkedHashMap;

/**
 * A storage whose named streams are read as byte sources, for example the "contents" stream.
 */
public class StyleSource {
    public final LinkedHashMap<String, byte[]> streams;

    public StyleSource(LinkedHashMap<String, byte[]> streams) {
        this.streams = streams;
    }

    /** Opens the named stream for reading; throws when the storage has no such stream. */
    public ByteSource getStream(String name) {
        byte[] data = streams.get(name);
        if (data == null) {
            throw new IllegalArgumentException("Stream not found: " + name);
        }
        return new BufferedByteSource(data, false);
    }
}
