package app.document;

/**
 * Marks a node that flows inside a line of text, like a character, rather than standing apart;
 * line measuring keeps an inline node's width pending until the next node.
 */
public interface InlineNode {
}
