package app.document;

/**
 * A HYPERLINK field (type 88): a link to an address or a bookmark.
 */
public class HyperlinkField extends PositionRef {
}
