package app.document;

/**
 * A node a markup writer has written into an element: an element (ElementInfo), a text
 * (HtmlTextNode) or raw markup (RawTextNode).
 */
public interface HtmlNode {
}
