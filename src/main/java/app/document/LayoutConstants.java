package app.document;

import app.core.LayoutInfo;

/**
 * Shared layout settings.
 */
public final class LayoutConstants {
    /** The settings edits use unless told otherwise. */
    public static final LayoutInfo DEFAULT = new LayoutInfo();

    private LayoutConstants() {
    }
}
