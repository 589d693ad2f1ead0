package app.document;

import java.util.LinkedHashMap;

/**
 * An element of an imported HTML document: its tag name, its attributes in source order and
 * the element it sits in.
 */
public class HtmlElement {
    public final String tagName;
    public final HtmlElement parent;
    /** Attribute values by lower-case name. */
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();

    public HtmlElement(String tagName, HtmlElement parent) {
        this.tagName = tagName;
        this.parent = parent;
    }

    public String getTagName() {
        return tagName;
    }

    /** The attribute's value, or defaultValue when the element does not have it. */
    public String getAttribute(String name, String defaultValue) {
        String value = attributes.get(name.toLowerCase(java.util.Locale.ROOT));
        return value != null ? value : defaultValue;
    }
}
