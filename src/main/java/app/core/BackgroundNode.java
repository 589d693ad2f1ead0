package app.core;

/**
 * The background node of a scene graph.
 */
public class BackgroundNode {
}
