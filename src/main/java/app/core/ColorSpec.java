package app.core;

/**
 * The pen a metafile shape's outline is drawn with: its color, width and the solid paint of that
 * color (also what text of this color is filled with).
 */
public final class ColorSpec {
    public final Color color;
    public float width;
    public final Paint brush;

    public ColorSpec(Color color, float width) {
        this.color = color;
        this.width = width;
        this.brush = new SolidPaint(color);
    }
}
