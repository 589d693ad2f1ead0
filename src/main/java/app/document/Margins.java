/*
 * Holds four mutable float margins, set all at once by the constructor in left, top, right, bottom
 * order.
 */
package app.document;

/**
 * The four margins of a box.
 */
public final class Margins {
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Arguments run left, top, right, bottom, not clockwise from top, so callers must pass them in
     * that order.
     */
    public Margins(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
