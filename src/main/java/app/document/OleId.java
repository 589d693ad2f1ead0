package app.document;

/**
 * The number an OLE object is known by in a drawing (its OLE id), which registration bumps until
 * it is unique.
 */
public class OleId {
    public int a;

    public OleId(int id) {
        this.a = id;
    }
}
