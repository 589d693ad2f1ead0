package app.document;

/**
 * The native data of a legacy OLE object that has no storage of its own (an OLE 1 object): the
 * bytes the server saved (d).
 */
public class OleNativeData {
    public final byte[] d;

    public OleNativeData(byte[] data) {
        this.d = data;
    }
}
