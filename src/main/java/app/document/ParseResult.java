package app.document;

/**
 * The value a field code evaluates to, such as a text or the host document's location.
 */
public abstract class ParseResult {
}
