package app.document;

/**
 * The element a styler is styling, seen through its tag, attributes and parent.
 */
public interface StyleContext {
    String getTagName();

    /** The attribute's value, or null when the element does not have it. */
    String getAttribute(String name);

    HtmlElement getParentElement();
}
