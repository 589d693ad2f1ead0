package app.core;

/**
 * A corner of a triangle face: the index of its vertex and its material (a Material).
 */
public class FaceVertex {
    public long index;
    public Object material;
}
