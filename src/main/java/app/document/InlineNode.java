package app.document;

/**
 * A layout node that flows inside a line of text, like a character, rather than standing apart.
 */
public abstract class InlineNode extends LayoutNode {
}
