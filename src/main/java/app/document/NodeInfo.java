package app.document;

/**
 * What a Node2 describes; the node only holds it.
 */
public final class NodeInfo {
}
