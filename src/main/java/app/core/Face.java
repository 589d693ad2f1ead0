package app.core;

/**
 * A triangle face of a Group, by its three corners in order.
 */
public class Face {
    public FaceVertex first;
    public FaceVertex second;
    public FaceVertex third;
}
