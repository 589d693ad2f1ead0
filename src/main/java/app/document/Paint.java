package app.document;

/**
 * A solid paint a shape is filled or stroked with, as an ARGB color.
 */
public final class Paint {
    public int color;

    public Paint(int color) {
        this.color = color;
    }

    public Paint copy() {
        return new Paint(color);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Paint && ((Paint) o).color == color;
    }

    @Override
    public int hashCode() {
        return color;
    }
}
