package app.core;

import app.document.RenderContext;
import java.util.ArrayList;

/**
 * Plays the drawing records of a metafile (WMF, EMF) onto drawing elements: each record kind has
 * its method here, and a subclass decides how it is drawn. The render context holds the drawing
 * state the records change, the page the elements go on and the pixel layers raster
 * operations use.
 */
public abstract class MetafileRenderer {
    /** Where the drawing is rendered to. */
    public final RenderTarget target;
    /** The flag the renderer was made with, kept as given. */
    public final boolean isNsObj;
    public final RenderSettings settings;
    public final RenderContext renderContext = new RenderContext();
    /** Where unsupported drawing is reported; warnings go to the Android log. */
    public final RenderDiagnostics diagnostics = new RenderDiagnostics(
            (type, source, description) -> LogUtil.warn("{0}", description));

    protected MetafileRenderer(RenderTarget target, boolean isNsObj, RenderSettings settings) {
        this.target = target;
        this.isNsObj = isNsObj;
        this.settings = settings;
        renderContext.options = settings;
        renderContext.state = new GraphicsState();
        renderContext.page = new PageInfo();
        renderContext.viewport = new Viewport(new Bounds(0, 0, 0, 0));
        renderContext.backgrounds = new ArrayList<>();
    }

    public abstract void drawEllipse(FloatRect rectangle);

    /** Fills the rectangle in the background color (where the brush is not hollow). */
    public abstract void fillRectangleWithBackground(FloatRect rectangle);

    public abstract void fillRectangle(FloatRect rectangle);

    public abstract void drawRectangle(FloatRect rectangle);

    public abstract void fillAndStrokePath();

    public abstract void strokePath();

    public abstract void fillPath();

    public abstract void addGroup(GroupElement group);

    public abstract void drawPolygon(long[] points);

    /** Bezier curves from the current position. */
    public abstract void polyBezierTo(long[] points);

    public abstract void drawPolyBezier(long[] points);

    /** Lines from the current position. */
    public abstract void polylineTo(long[] points);

    public abstract void drawPolyline(long[] points);

    public abstract void drawChord(FloatRect rectangle, long start, long end);

    /** Combines the recorded path with the clip by the GDI region mode. */
    public abstract void selectClipPath(int mode);

    public abstract void drawPie(FloatRect rectangle, long start, long end);

    /** An arc, joined to the current position by a line. */
    public abstract void arcTo(FloatRect rectangle, long start, long end);

    public abstract void drawRoundRectangle(FloatRect rectangle, long cornerSize);

    public abstract void drawArc(FloatRect rectangle, long start, long end);

    public abstract void drawPolyPolygon(long[][] polygons);

    public abstract void setPixel(long position, Alignment color);

    /**
     * Text at position, with its advances (and raises) in positions or null, in the graphics mode
     * with the record's scales, clipped to clip when it is not null.
     */
    public abstract void drawString(long position, String text, boolean rightToLeft, LongList positions, int mode,
                                    float xScale, float yScale, PathIterable clip);

    /** Glyphs by index, as drawString draws text. */
    public abstract void drawGlyphIndices(long position, int[] glyphs, LongList positions, int mode, float xScale,
                                          float yScale, PathIterable clip);

    public abstract void drawPathData(PathData path, StrokeStyle stroke, Paint fill);

    /** The part source of the image drawn onto the part dest, under the image's own transform. */
    public abstract void drawTransformedImage(FloatRect source, FloatRect dest, GradientMapper imageTransform, byte[] data);

    public abstract void drawImage(FloatRect source, FloatRect dest, byte[] data);

    /** The image combined with what is drawn under dest by the ternary raster operation mode. */
    public abstract void drawImageWithRasterOp(FloatRect source, FloatRect dest, byte[] data, int mode);

    public abstract void drawPolyPolyline(long[][] polylines);

    /** A line from the current position to point. */
    public abstract void lineTo(long point);
}
