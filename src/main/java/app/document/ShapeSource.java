package app.document;

/**
 * The source the shapes of a shape export come from.
 */
public interface ShapeSource {
}
