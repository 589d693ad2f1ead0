package app.core;

/**
 * A run of text drawn on a page in one font and color, at a position packed as two floats (x in
 * the low, y in the high 32 bits).
 */
public final class TextRun extends DrawingElement {
    /** The slant of synthetic italic, in degrees. */
    private static final double SYNTHETIC_ITALIC_ANGLE = 12.0;

    public String text;
    public FontLayout font;
    public Alignment color;
    /** The outline color, or Alignment.EMPTY for no outline. */
    public Alignment strokeColor = Alignment.EMPTY;
    /** Extra space between characters, in points. */
    public float letterSpacing;
    /** The baseline start of the run. */
    public long position;
    /** The transform of the run, or null for none. */
    public GradientMapper transform;
    /** The path the run is clipped to, or null. */
    public PathIterable clip;
    /** Whether the run is drawn on its own instead of joining the text before it. */
    public boolean standalone;
    /** The state a renderer pushes while it draws the run (PageRenderer.pushState). */
    public Object state;
    /** The width and the height of the run, packed as two floats; 0 when not measured. */
    public long size;
    /** The kind of markup the run is written in; 0 for plain text. */
    public int tag;
    /** Whether the run reads right to left. */
    public boolean rtl;
    /** The laid-out glyphs the run is drawn with, or null to draw its text in its font. */
    public app.document.CodePointWeights[] glyphs;

    public TextRun() {
    }

    /** A run of text at position with its measured size, drawn in color with the outline color. */
    public TextRun(FontLayout font, Alignment color, Alignment strokeColor, long position, String text, long size,
                   int tag, boolean rtl, app.document.CodePointWeights[] glyphs) {
        this.font = font;
        this.color = color;
        this.strokeColor = strokeColor;
        this.position = position;
        this.text = text;
        this.size = size;
        this.tag = tag;
        this.rtl = rtl;
        this.glyphs = glyphs;
    }

    /**
     * Where the baseline starts within the run's box, from the box's top-left corner, packed as a
     * point; 0 when the run is placed by its baseline start alone.
     */
    public long baseline;

    /** The top-left corner of the run's box: position less baseline. */
    public long getOrigin() {
        return Validator.pack(Float.intBitsToFloat((int) position) - Float.intBitsToFloat((int) baseline),
                Validator.unpackY(position) - Validator.unpackY(baseline));
    }

    /**
     * How far below the box's top the font's ascent line lies: the baseline's depth in the box
     * less the font's ascent (negative when the box starts below the ascent line).
     */
    public float getBaselineOffset() {
        return Validator.unpackY(baseline) - font.getAscent();
    }

    /** The text to write: the run's text, or "" for none. */
    public String textContent() {
        return text != null ? text : "";
    }

    /** The skew that slants upright glyphs by SYNTHETIC_ITALIC_ANGLE (y grows downwards). */
    public GradientMapper skewMatrix() {
        float shear = (float) -Math.tan(Math.toRadians(SYNTHETIC_ITALIC_ANGLE));
        return new GradientMapper(1f, 0f, shear, 1f, 0f, 0f);
    }
}
