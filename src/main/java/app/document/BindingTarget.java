package app.document;

/**
 * Where a shape part (ShapeFrame, ShapeOutline) takes its formatting values from. It declares
 * nothing of its own.
 */
public interface BindingTarget {
}
