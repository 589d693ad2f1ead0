package app.document;

import app.core.MutableAttributes;

/**
 * A storage (folder) of a compound file being written (CompoundFile): its child storages
 * (StorageFolder) and streams (ByteSource) by name, and its class id.
 */
public class StorageFolder extends MutableAttributes<String, Object> {
    public final Guid classId;

    public StorageFolder(Guid classId) {
        this.classId = classId;
    }
}
