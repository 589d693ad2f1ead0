package app.document;

/**
 * A marked range of layout items, from start through end, that stands for a node (such as a
 * bookmark or a comment range); its start item carries it until it is released.
 */
public final class RangeMarker {
    /** The node the range stands for. */
    public final Object node;
    public final LayoutItem start;
    public final LayoutItem end;
    /** The kind of the range. */
    public final int kind;
    /** The position the marker was placed at on its line, or null. */
    public PositionInfo position;
    /** The node type of the layout that placed the marker, or 0. */
    public int layoutType;
    /** Whether the marker is an entry that ends its node's range. */
    public boolean closing;
    public boolean released;
    /** The layout the marker was placed in, or null. */
    public BaseLayout layout;

    public RangeMarker(Object node, LayoutItem start, LayoutItem end, int kind) {
        this.node = node;
        this.start = start;
        this.end = end;
        this.kind = kind;
        if (start != null) {
            start.marker = this;
        }
    }

    /** The marked range that starts at item, or null. */
    public static RangeMarker of(LayoutItem item) {
        return item.marker;
    }

    /** The marker of the range starting at item, or marker when no range starts there. */
    public static RangeMarker markerFor(RangeMarker marker, LayoutItem item) {
        return item != null && item.marker != null ? item.marker : marker;
    }

    public int getKind() {
        return kind;
    }

    /** Releases the marker: its start item no longer carries it. */
    public void release() {
        released = true;
        if (start != null && start.marker == this) {
            start.marker = null;
        }
    }

    /** The layout the marker was placed in, or null. */
    public BaseLayout getOwner() {
        return layout;
    }

    /** Whether the marker leads its node's range (it is not an entry that ends it). */
    public boolean isLeading() {
        return !closing;
    }

    /** Whether the marker still stands for its range: it was not released. */
    public boolean isActive() {
        return !released;
    }

    /** Takes the marker out: it is released, and its list drops it when it is cleaned up. */
    public void remove() {
        release();
    }
}
