package app.core;

/**
 * Creates new, empty instances of a content type.
 */
public interface BaseFactory<T extends Content> {
    T create();
}
