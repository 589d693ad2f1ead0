package app.document;

/**
 * Marks a node that can be copied with its attributes. It declares nothing of its own.
 */
public interface Copyable {
}
