package app.core;

/**
 * The drawing state of a metafile being played: the selected pen, brush and font, the colors and
 * modes of the device context, the current position, the world-to-device transform, the clip and
 * the recorded path.
 */
public final class GraphicsState {
    /** The binary raster operation lines are drawn with (GDI R2_ codes; 13 copies the pen). */
    public int drawMode = 13;
    /** The selected pen, or null for none. */
    public StrokeStyle pen;
    /** The selected brush, or null for a hollow brush. */
    public Paint brush;
    /** The background color, drawn behind text and hatches when the background mode is opaque. */
    public Alignment bkColor = Alignment.WHITE;
    /** 1 transparent, 2 opaque. */
    public int bkMode = 2;
    public Alignment textColor = Alignment.BLACK;
    /** The GDI TA_ text alignment bits; bit 1 (TA_UPDATECP) makes text start at the current position. */
    public int textAlign;
    /** 1 ALTERNATE (even-odd), 2 WINDING. */
    public int polyFillMode = 1;
    /** 1 counterclockwise (AD_COUNTERCLOCKWISE), 2 clockwise. */
    public int arcMode = 1;
    /** The current position, in logical units. */
    public long currentPosition;
    /** Maps logical units to the device. */
    public GradientMapper transform = new GradientMapper();
    /** The clip, in device space. */
    public ClipRegion clip = new ClipRegion();
    /** The selected font as its record gives it. */
    public LogicalFont logicalFont = new LogicalFont();
    /** The selected font as text is laid out in it. */
    public FontLayout fontLayout;
    public final PathRecorder pathRecorder = new PathRecorder(this);

    /** The pen as a stroke, or null when it draws nothing: no pen, or a null pen (style 5, PS_NULL). */
    public StrokeStyle penStroke() {
        return pen == null || pen.dashStyle == 5 ? null : pen;
    }

    /** The brush as a fill, or null for a hollow brush. */
    public Paint brushFill() {
        return brush;
    }

    /** The background color, or Alignment.TRANSPARENT when the background mode is transparent. */
    public Alignment backgroundColor() {
        return bkMode == 1 ? Alignment.TRANSPARENT : bkColor;
    }

    /** The direction arcs are drawn in, as CharUtil.arcSegment takes it: 1 counterclockwise. */
    public int arcDirection() {
        return arcMode;
    }

    public FontLayout font() {
        return fontLayout;
    }

    /**
     * The transform of a glyph about its own origin. In the advanced graphics mode (2) glyphs turn
     * by the font's orientation against its escapement; in the compatible mode (1) the
     * orientation follows the escapement. An upright character (vertical) of a vertical font is
     * turned a quarter back against the line. The scales of the text record do not change it.
     */
    public GradientMapper textTransform(int mode, float xScale, float yScale, boolean vertical) {
        GradientMapper m = new GradientMapper();
        if (mode == 2 && logicalFont.orientation != logicalFont.escapement) {
            m.rotate((logicalFont.escapement - logicalFont.orientation) / 10f, 1);
        }
        if (vertical && logicalFont.isVertical()) {
            m.rotate(-90f, 1);
        }
        return m;
    }

    /**
     * Maps text space (x along the baseline from the reference point, y down, the baseline at 0)
     * to the device. The text of size bounds (packed width and height) is moved by the text
     * alignment (TA_RIGHT 2, TA_CENTER 6; TA_BOTTOM 8, TA_BASELINE 24, else the top), turned by
     * the escapement and placed at position, then mapped by the transform. In the compatible
     * graphics mode (1) text stays upright even when the transform turns y over.
     */
    public GradientMapper textMatrix(long position, long bounds, int mode, float xScale, float yScale) {
        float width = Float.intBitsToFloat((int) bounds);
        float dx = (textAlign & 6) == 6 ? -width / 2 : (textAlign & 6) == 2 ? -width : 0f;
        float dy;
        if ((textAlign & 24) == 24) {
            dy = 0f;
        } else if ((textAlign & 8) != 0) {
            dy = fontLayout == null ? 0f : -fontLayout.getDescent();
        } else {
            dy = fontLayout == null ? 0f : fontLayout.getAscent();
        }
        GradientMapper m = new GradientMapper(1f, 0f, 0f, 1f, dx, dy);
        if (mode != 2 && transform.m22 < 0f) {
            m.scale(1f, -1f, 1);
        }
        m.rotate(-logicalFont.escapement / 10f, 1);
        m.translate(Float.intBitsToFloat((int) position), PointPacker.getY(position), 1);
        m.multiply(transform, 1);
        return m;
    }
}
