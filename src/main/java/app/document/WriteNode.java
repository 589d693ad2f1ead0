package app.document;

/**
 * A write node of a visited token stream: the start of a write, or a token written. A TokenVisitor is handed it.
 */
public interface WriteNode {
}
