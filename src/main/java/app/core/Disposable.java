package app.core;

/**
 * Something that holds on to resources until it is disposed of, such as a reader over a part of
 * a document.
 */
public interface Disposable {
    /** Lets go of what the object holds; it is not used afterwards. */
    void dispose();
}
