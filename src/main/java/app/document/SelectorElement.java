package app.document;

/**
 * An element a selector is matched against, seen through its attributes.
 */
public interface SelectorElement {
    /** The value of the named attribute, or null when the element does not have it. */
    String getAttribute(String name);
}
