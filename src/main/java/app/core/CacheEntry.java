package app.core;

/**
 * A layout's cached form together with the outline it covers on the page.
 */
public class CacheEntry extends LayoutCache {
    /** The outline the layout covers, or null until it is worked out. */
    public PathIterable path;

    public CacheEntry(int layoutType) {
        super(layoutType);
    }
}
