package app.document;

/**
 * One run of an imported paragraph: an element, a reference to a named style, or a wrapper
 * that pairs an element with a reference.
 */
public interface Content {
}
