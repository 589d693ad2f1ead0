package app.core;

/**
 * What a layout keeps of its laid out form until its layout changes.
 */
public class LayoutCache {
    /** The node type of the layout the cache was made for. */
    public final int layoutType;

    public LayoutCache(int layoutType) {
        this.layoutType = layoutType;
    }
}
