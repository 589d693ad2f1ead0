package app.document;

/**
 * The markers carried into a line or page from before its content: the markers in order, the
 * one currently open, and whether the state is up to date.
 */
public class PositionState {
    private final NodeList positions = new NodeList();
    private RangeMarker current;
    /** Whether the state is up to date; cleared when its markers change. */
    public boolean valid;

    public NodeList getPositions() {
        return positions;
    }

    public RangeMarker getCurrent() {
        return current;
    }

    public void setCurrent(RangeMarker marker) {
        current = marker;
    }

    /**
     * Places the marker in the state (it is listed) or, without placed, takes it back: it keeps no
     * position, but stays listed. Either way the state is no longer up to date.
     */
    public void apply(RangeMarker marker, boolean placed) {
        if (placed) {
            if (!positions.items.contains(marker)) {
                positions.items.add(marker);
            }
        } else {
            marker.position = null;
        }
        valid = false;
    }
}
