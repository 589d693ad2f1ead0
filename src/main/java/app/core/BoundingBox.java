package app.core;

/**
 * Three ints kept together: a font's ascent, descent and line height, or a COLR base glyph
 * record (glyph, first layer, layer count). As font metrics it is read as VerticalMetrics.
 */
public class BoundingBox extends VerticalMetrics {
    public int first;
    public int second;
    public int third;
    /** 1 for font metrics, 0 for a COLR record. */
    public int kind;

    public BoundingBox(int first, int second, int third, int kind) {
        super(first, second, third);
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
