package app.util;

import app.core.BufferedByteSource;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A structured storage read into memory: its streams by name, in directory order.
 */
public class Storage {
    public final LinkedHashMap<String, byte[]> streams;

    public Storage(LinkedHashMap<String, byte[]> streams) {
        this.streams = streams;
    }

    /** The directory position of the named stream, or -1 when there is none. */
    public int indexOf(String name) {
        return new ArrayList<>(streams.keySet()).indexOf(name);
    }

    /** Opens the named stream read-only; an absent stream opens empty. */
    public BufferedByteSource openStream(String name) {
        byte[] data = streams.get(name);
        return new BufferedByteSource(data != null ? data : new byte[0], false);
    }
}
