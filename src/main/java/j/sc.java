package j;

import java.util.LinkedHashMap;

/**
 * A storage of a structured storage file: its name, class id (16 bytes) and the streams and
 * storages inside it by name.
 */
public class sc {
    public final String name;
    public byte[] classId = new byte[16];
    public final LinkedHashMap<String, Object> children = new LinkedHashMap<>();

    public sc(String name) {
        this.name = name;
    }

    /** The stream of the name, or null when there is none. */
    public rn0 w(String name) {
        Object child = children.get(name);
        return child instanceof rn0 ? (rn0) child : null;
    }

    /** Adds a stream. */
    public void add(rn0 stream) {
        children.put(stream.name, stream);
    }

    /** Adds a storage. */
    public void add(sc storage) {
        children.put(storage.name, storage);
    }
}
