package app.document;

/**
 * The node that opens a named range of the document (like a bookmark start): its id, its name
 * and the kind of range it opens (0 for a plain one).
 */
public final class RangeStartMarker extends BoundaryNode implements MarkerNode {
    public final int id;
    public final String name;
    public final int kind;

    public RangeStartMarker(int id, String name, int kind) {
        this.id = id;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String getName() {
        return name;
    }
}
