package app.core;

/**
 * The elements drawn on a background layer since it was last painted into its bitmap.
 */
public final class LayerCanvas {
    /** The area of the layer, in device space. */
    public final FloatRect bounds;
    /** The elements to paint next, in drawing order. */
    public final GroupElement content = new GroupElement();

    public LayerCanvas(FloatRect bounds) {
        this.bounds = bounds;
    }

    /**
     * Empties the canvas. A color that is not fully transparent is kept as a filled rectangle over
     * the whole layer, painted first next time.
     */
    public void clear(Alignment color) {
        content.children.clear();
        if (color.alpha() != 0) {
            PathShape fill = PathShape.rectangle(bounds);
            fill.fill = new SolidPaint(color);
            content.add(fill);
        }
    }
}
