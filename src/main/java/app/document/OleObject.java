package app.document;

/**
 * The OLE object of a shape: its prog id, whether it is linked (and to which file), its storage
 * or legacy native data, and its OLE id.
 */
public class OleObject {
    /** The prog id, such as "Excel.Sheet.12". */
    public String progId;
    /** Whether the object is linked to a file rather than embedded. */
    public boolean linked;
    /** The linked file's path. */
    public String sourcePath;
    /** The object's structured storage, or null. */
    public Data storage;
    /** The native data of a legacy object, or null. */
    public OleNativeData legacy;
    /** The object's OLE id, or null. */
    public OleId oleId;

    public boolean P() {
        return linked;
    }

    public Data V2() {
        return storage;
    }

    public OleNativeData E1() {
        return legacy;
    }

    public String D() {
        return progId;
    }

    public String H() {
        return sourcePath;
    }

    public OleId H2() {
        return oleId;
    }

    /** The bytes of an OLE object's structured storage (b). */
    public static final class Data {
        public final byte[] b;

        public Data(byte[] bytes) {
            this.b = bytes;
        }
    }
}
