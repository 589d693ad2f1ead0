package app.document;

/**
 * Brings a line context up to date after its markers changed.
 */
public final class LineRefresher {
    private LineRefresher() {
    }

    /** Clears the line's layout (position and released markers) and drops marker lists left without markers or entries. */
    public static void refresh(LineContext line) {
        line.clearLayout(0);
        if (line.leadingMarkers != null && line.leadingMarkers.items.isEmpty()
                && line.leadingMarkers.entries.isEmpty()) {
            line.leadingMarkers = null;
        }
        if (line.trailingMarkers != null && line.trailingMarkers.items.isEmpty()
                && line.trailingMarkers.entries.isEmpty()) {
            line.trailingMarkers = null;
        }
    }
}
