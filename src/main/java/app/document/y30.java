package app.document;

/**
 * What the root of an OLE object's structured storage says about it: the class id of the
 * server (c).
 */
public class y30 {
    public final Guid c;

    public y30(Guid classId) {
        this.c = classId;
    }
}
