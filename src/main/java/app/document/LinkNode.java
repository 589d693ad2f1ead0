package app.document;

/**
 * A hyperlink node of a document tree.
 */
public class LinkNode {
}
