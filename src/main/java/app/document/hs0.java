package app.document;

/**
 * The native data of a legacy OLE object that has no storage of its own (an OLE 1 object): the
 * bytes the server saved (d).
 */
public class hs0 {
    public final byte[] d;

    public hs0(byte[] data) {
        this.d = data;
    }
}
