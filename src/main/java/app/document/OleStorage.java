package app.document;

/**
 * The OLE compound file (storage) an embedded object or ActiveX control is kept in.
 */
public final class OleStorage {
    public final byte[] data;

    public OleStorage(byte[] data) {
        this.data = data;
    }
}
