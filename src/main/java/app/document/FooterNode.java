package app.document;

/**
 * A page footer node of a document tree.
 */
public class FooterNode {
}
