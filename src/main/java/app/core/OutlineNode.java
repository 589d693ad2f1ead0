package app.core;

/**
 * A node of a PDF outline tree: the outline root, or an item that further items hang under.
 */
public abstract class OutlineNode {
}
