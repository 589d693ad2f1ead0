package app.core;

/**
 * Options for turning a stroked shape into drawable parts: the stroke style and three switches
 * that ask for closed figures, for parts even of solid strokes, and for leaving the fill out.
 */
public class StrokeOptions {
    public final StrokeStyle style;
    public final boolean closeFigures;
    public final boolean outlineSolid;
    public final boolean dropFill;

    public StrokeOptions(StrokeStyle style, boolean closeFigures, boolean outlineSolid, boolean dropFill) {
        this.style = style;
        this.closeFigures = closeFigures;
        this.outlineSolid = outlineSolid;
        this.dropFill = dropFill;
    }
}
