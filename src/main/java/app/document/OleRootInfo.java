package app.document;

/**
 * What the root of an OLE object's structured storage says about it: the class id of the
 * server (c).
 */
public class OleRootInfo {
    public final Guid c;

    public OleRootInfo(Guid classId) {
        this.c = classId;
    }
}
