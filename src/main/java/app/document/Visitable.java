package app.document;

/**
 * A node that asks a visitor whether it is visible.
 */
public interface Visitable {
    boolean isVisibleIn(NodeVisitor visitor);
}
