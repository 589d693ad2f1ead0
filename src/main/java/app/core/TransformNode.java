package app.core;

/**
 * A transform node of a scene graph: its children are drawn through its transform.
 */
public class TransformNode {
}
