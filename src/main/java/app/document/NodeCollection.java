package app.document;

import java.util.ArrayList;

/**
 * A list of nodes that follows a node's changes, such as the nodes that depend on a table cell.
 * Copies of the node start without one.
 */
public class NodeCollection extends ArrayList<Node3> {
}
