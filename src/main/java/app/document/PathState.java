package app.document;

/**
 * The state a path's commands advance while the path is turned into path commands; PathCursor is
 * the form that holds the current point.
 */
public interface PathState {
}
