package app.document;

/**
 * Marks an object that holds a document and reaches its package parts. It declares nothing of
 * its own.
 */
public interface DocumentHolder {
}
