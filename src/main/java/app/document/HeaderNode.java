package app.document;

/**
 * A page header node of a document tree.
 */
public class HeaderNode {
}
