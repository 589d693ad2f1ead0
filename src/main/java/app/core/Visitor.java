/*
 * Callbacks for block, list, text and table items, each returning a boolean.
 */
package app.core;

public interface Visitor {
    boolean visitBlock(PathCommand types);

    boolean visitList(PathCommand types);

    boolean visitText(PointEntry types);

    boolean visitTable(Points4 types);
}
