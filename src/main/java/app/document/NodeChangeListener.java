package app.document;

/**
 * Told about nodes created while a document tree is copied.
 */
public interface NodeChangeListener {
}
