package app.document;

/**
 * The node that closes a named range of the document (like a bookmark end): its id and name.
 */
public final class RangeEndMarker extends BoundaryNode implements MarkerNode {
    public final int id;
    public final String name;

    public RangeEndMarker(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
