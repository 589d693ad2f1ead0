package app.document;

/**
 * The data behind a shape; transient data is what the shape's own name, caption and description
 * come from.
 */
public interface DataNode {
    boolean isTransient();
}
