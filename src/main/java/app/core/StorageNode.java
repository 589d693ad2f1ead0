package app.core;

import java.util.LinkedHashMap;

/**
 * A storage (folder) of a structured storage file, holding named child storages and streams.
 */
public final class StorageNode {
    public final byte[] classId;
    /** Child StorageNode and StreamNode entries by name, in directory order. */
    public final LinkedHashMap<String, Object> children = new LinkedHashMap<>();

    public StorageNode(byte[] classId) {
        this.classId = classId;
    }

    public void add(String name, Object child) {
        children.put(name, child);
    }
}
