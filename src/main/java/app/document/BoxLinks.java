package app.document;

import app.core.Box;

/**
 * Links between layout boxes.
 */
public final class BoxLinks {
    private BoxLinks() {
    }

    /** Whether from is linked to to: the boxes after from follow to. */
    public static boolean isLinked(Box from, Box to) {
        return from != null && from != to && from.anchor == to;
    }
}
