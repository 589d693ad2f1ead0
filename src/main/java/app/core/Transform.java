package app.core;

/**
 * Where a laid-out box sits: its own matrix (null until one is set) inside the transform of the
 * box it is attached to.
 */
public final class Transform {
    public GradientMapper matrix;
    /** The transform of the enclosing box, which applies after this one; null at the top. */
    public Transform parent;

    /** Makes child's box sit inside this one: child's position is then relative to this box. */
    public void attach(Transform child) {
        child.parent = this;
    }
}
