package app.core;

/**
 * Makes the ids of the resources added to a page's resource dictionary.
 */
public final class IdFactory {
    public final ResourceDict resources;

    public IdFactory(ResourceDict resources) {
        this.resources = resources;
    }
}
