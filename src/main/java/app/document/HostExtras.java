package app.document;

import app.util.Storage;
import java.util.ArrayList;

/**
 * The VBA project of a document with macros: its storage (the vbaProject.bin content), its
 * digital signature and the names of its macros.
 */
public class HostExtras {
    /** The project's structured storage; stream names give their storage path with '/'. */
    public Storage storage;
    /** The stored signature, an 8-byte header followed by the signature itself; or null. */
    public byte[] signature;
    /** The macro names of the project, in order. */
    public ArrayList<String> names = new ArrayList<>();

    public Storage getStorage() {
        return storage;
    }
}
