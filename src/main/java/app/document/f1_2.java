package app.document;

/**
 * The document part a shape export belongs to.
 */
public interface f1_2 {
}
