package app.document;

/**
 * A query node of a visited token stream. A TokenVisitor is handed it.
 */
public interface QueryNode {
}
