package app.document;

/**
 * A link from a styled node to another node (see StyledNode.firstLink and secondLink).
 */
public class NodeLink {
}
