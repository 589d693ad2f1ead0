package app.core;

/**
 * A paint of one color.
 */
public final class SolidPaint extends Paint {
    public final Alignment color;

    public SolidPaint(Alignment color) {
        super(0);
        this.color = color;
    }
}
