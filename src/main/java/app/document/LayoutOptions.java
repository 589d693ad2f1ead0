package app.document;

/**
 * The options a layout engine works with.
 */
public final class LayoutOptions {
    /** The version of the layout rules to follow; 0 for none. */
    public int targetVersion;
}
