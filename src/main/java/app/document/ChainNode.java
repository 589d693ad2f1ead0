package app.document;

/**
 * A node of a size chain: a width and height that are unknown (infinite) until solved, and a
 * fixed flag that spreads along ratio links.
 */
public abstract class ChainNode {
    public float width = Float.POSITIVE_INFINITY;
    public float height = Float.POSITIVE_INFINITY;
    public boolean fixed;
    /** Set when the node lies on a ratio cycle that shrinks it, so its sizes cannot be solved. */
    public boolean invalid;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** Marks the node unsolvable and forgets its sizes. */
    public void invalidate() {
        this.invalid = true;
        this.width = Float.POSITIVE_INFINITY;
        this.height = Float.POSITIVE_INFINITY;
    }

    /** Resets the node before a new layout pass. */
    public void dispose() {
        this.invalid = false;
        this.fixed = false;
        this.width = Float.POSITIVE_INFINITY;
        this.height = Float.POSITIVE_INFINITY;
    }
}
