package app.document;

/**
 * The state a styled node keeps while it is being laid out or written; every node starts with a
 * fresh one.
 */
public final class NodeState {
}
