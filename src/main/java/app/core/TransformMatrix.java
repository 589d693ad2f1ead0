package app.core;

/**
 * A 2D affine transform: x' = m11 x + m21 y + dx, y' = m12 x + m22 y + dy.
 */
public class TransformMatrix {
    public float m11 = 1f;
    public float m12;
    public float m21;
    public float m22 = 1f;
    public float dx;
    public float dy;

    /** Moves everything drawn afterwards by x and y. */
    public void translate(float x, float y) {
        dx += m11 * x + m21 * y;
        dy += m12 * x + m22 * y;
    }

    public boolean isIdentity() {
        return m11 == 1f && m12 == 0f && m21 == 0f && m22 == 1f && dx == 0f && dy == 0f;
    }
}
