package app.document;

/**
 * Markup a writer has written into an element as it is (such as "&#xa0;" entities); with
 * indent it was written line by line with indentation.
 */
public final class RawTextNode implements HtmlNode {
    public final String text;
    public final boolean indent;

    public RawTextNode(String text, boolean indent) {
        this.text = text;
        this.indent = indent;
    }
}
