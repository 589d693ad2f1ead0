package app.document;

/**
 * The number an OLE object is known by in a drawing (its OLE id), which registration bumps until
 * it is unique.
 */
public class is1 {
    public int a;

    public is1(int id) {
        this.a = id;
    }
}
