package app.core;

/**
 * A layer node of a scene graph.
 */
public class LayerNode {
}
