package app.document;

/**
 * The state of a box during layout; a LayoutFactory makes the kind its layouts use.
 */
public abstract class BoxState {
}
