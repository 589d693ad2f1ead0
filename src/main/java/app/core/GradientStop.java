package app.core;

/**
 * A color of a gradient at an offset from 0 (start) to 1 (end).
 */
public final class GradientStop {
    public final Alignment color;
    public final float offset;

    public GradientStop(Alignment color, float offset) {
        this.color = color;
        this.offset = offset;
    }
}
