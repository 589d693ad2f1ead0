package app.document;

/**
 * An option node of a visited token stream. A TokenVisitor is handed it.
 */
public interface OptionNode {
}
