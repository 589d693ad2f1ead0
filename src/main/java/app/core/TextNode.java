package app.core;

/**
 * A text node of a scene graph (the document tree's text is app.document.TextNode).
 */
public class TextNode {
}
