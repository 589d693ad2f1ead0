package app.core;

/**
 * The font a metafile selects, as its LOGFONT record gives it: the parts drawing reads (width,
 * angles in tenths of a degree, underline and strike-out, face name).
 */
public final class LogicalFont {
    /** The average character width; 0 lets the height decide it. */
    public int width;
    /** The angle of the baseline, counterclockwise in tenths of a degree. */
    public int escapement;
    /** The angle of each character, counterclockwise in tenths of a degree. */
    public int orientation;
    public boolean underline;
    public boolean strikeOut;
    public String faceName;

    /** Whether the font gives its own character width, so that text is stretched or squeezed to it. */
    public boolean isWidthScaled() {
        return width != 0;
    }

    /** Whether the font is a vertical one: its face name starts with '@'. */
    public boolean isVertical() {
        return faceName != null && faceName.startsWith("@");
    }
}
