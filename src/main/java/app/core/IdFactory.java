package app.core;

/**
 * The id source of a page trailer (its fileId), over the page's resource dictionary.
 */
public final class IdFactory {
    public final ResourceDict resources;

    public IdFactory(ResourceDict resources) {
        this.resources = resources;
    }
}
