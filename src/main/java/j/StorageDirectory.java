package j;

import java.util.LinkedHashMap;

/**
 * A storage of a structured storage file: its name, class id (16 bytes) and the streams and
 * storages inside it by name.
 */
public class StorageDirectory {
    public final String name;
    public byte[] classId = new byte[16];
    public final LinkedHashMap<String, Object> children = new LinkedHashMap<>();

    public StorageDirectory(String name) {
        this.name = name;
    }

    /** The stream of the name, or null when there is none. */
    public StorageStream w(String name) {
        Object child = children.get(name);
        return child instanceof StorageStream ? (StorageStream) child : null;
    }

    /** Adds a stream. */
    public void add(StorageStream stream) {
        children.put(stream.name, stream);
    }

    /** Adds a storage. */
    public void add(StorageDirectory storage) {
        children.put(storage.name, storage);
    }
}
