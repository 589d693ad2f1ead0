package app.document;

/**
 * A node that a typed item list can hand out: named nodes, runs and rows.
 */
public interface LayoutNode2 {
}
