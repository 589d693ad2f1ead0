package app.document;

/**
 * A renderer for filled or stroked areas (such as a gradient or a pattern): it records into a
 * clipped group of its own, within the area it is given.
 */
public class AreaRenderer extends j.RecordingRenderer {
    /** How the area is filled (0 none, 1 by the shape's fill). */
    public final int fillMode;
    /** How the area is stroked (0 none, 1 outline, 2 outline with line ends). */
    public final int strokeMode;
    public final j.RenderArea area;

    public AreaRenderer(RecordingContext context, int fillMode, int strokeMode, j.RenderArea area) {
        super(context, new j.ClippedGroup(4));
        this.fillMode = fillMode;
        this.strokeMode = strokeMode;
        this.area = area;
    }
}
