package app.document;

/**
 * A control node of a visited token stream: a signal, or the end of the stream. A TokenVisitor is handed it.
 */
public interface ControlNode {
}
