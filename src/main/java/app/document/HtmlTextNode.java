package app.document;

/**
 * Text a markup writer has written into an element, escaped as it was written.
 */
public final class HtmlTextNode implements HtmlNode {
    public final String text;

    public HtmlTextNode(String text) {
        this.text = text;
    }
}
