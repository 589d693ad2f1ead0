package app.core;

/**
 * A paint whose color changes along the x axis of bounds, repeated beyond it. Without stops it
 * runs from startColor to endColor.
 */
public final class LinearGradient extends Paint {
    public final RectangleF bounds;
    public final Alignment startColor;
    public final Alignment endColor;
    /** The colors along the way, or null for just startColor and endColor. */
    public GradientStop[] stops;
    private final GradientMapper transform;

    public LinearGradient(RectangleF bounds, Alignment startColor, Alignment endColor, GradientMapper transform) {
        super(3);
        this.bounds = bounds;
        this.startColor = startColor;
        this.endColor = endColor;
        this.transform = transform;
    }

    /** The transform of the gradient, or null for none. */
    public GradientMapper getTransform() {
        return transform;
    }
}
