package app.core;

/**
 * A light node of a scene graph.
 */
public class LightNode {
}
