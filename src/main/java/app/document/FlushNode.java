package app.document;

/**
 * A flush node of a visited token stream: a flush, or a header written out. A TokenVisitor is handed it.
 */
public interface FlushNode {
}
