package app.document;

/**
 * A read node of a visited token stream, such as the end of a read. A TokenVisitor is handed it.
 */
public interface ReadNode {
}
