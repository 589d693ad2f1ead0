package app.core;

/**
 * The font a run of a layout box is drawn in: its face and its size in points.
 */
public final class FontRun {
    /** The font runs fall back to when no style sets one: a 12 point serif face. */
    public static final FontRun DEFAULT = new FontRun(new FontFace("serif", "normal", "normal"), 12.0F);

    public final FontFace face;
    public final float size;

    public FontRun(FontFace face, float size) {
        this.face = face;
        this.size = size;
    }
}
