package app.core;

/**
 * A camera (viewpoint) node of a scene graph.
 */
public class CameraNode {
}
