package app.document;

/**
 * A marker node that asks a visitor whether it is visible.
 */
public interface Visitable extends MarkerNode {
    boolean isVisibleIn(NodeVisitor visitor);
}
