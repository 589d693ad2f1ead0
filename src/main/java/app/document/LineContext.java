package app.document;

import app.core.BoxStyle;

/**
 * The context of a line: the style of its layouts, the position markers are placed at and the
 * markers leading and trailing its content.
 */
public class LineContext extends BoxStyle {
    public PositionInfo position;
    public NodeList leadingMarkers;
    public NodeList trailingMarkers;
    /** The markers carried in from before the line's content, made on first use. */
    public PositionState leadingState;

    /** The line's position; created at the line's start when create holds, else null when unset. */
    public PositionInfo getPosition(boolean create) {
        if (position == null && create) {
            position = new PositionInfo(0);
        }
        return position;
    }

    public NodeList getLeadingMarkers(boolean create) {
        if (leadingMarkers == null && create) {
            leadingMarkers = new NodeList();
        }
        return leadingMarkers;
    }

    public NodeList getTrailingMarkers(boolean create) {
        if (trailingMarkers == null && create) {
            trailingMarkers = new NodeList();
        }
        return trailingMarkers;
    }

    public PositionState getLeadingState(boolean create) {
        if (leadingState == null && create) {
            leadingState = new PositionState();
        }
        return leadingState;
    }

    /** Drops what layout worked out: the position and the released markers. */
    public void clearLayout(int flags) {
        position = null;
        if (leadingMarkers != null) {
            leadingMarkers.dropReleased();
        }
        if (trailingMarkers != null) {
            trailingMarkers.dropReleased();
        }
    }

    /** Whether the line has no position and no markers. */
    public boolean isEmpty() {
        return position == null && (leadingMarkers == null || leadingMarkers.items.isEmpty())
                && (trailingMarkers == null || trailingMarkers.items.isEmpty());
    }
}
