package app.core;

/**
 * The font a metafile selects, as its LOGFONT record gives it: height and width, angles in
 * tenths of a degree, weight, style flags and face name.
 */
public final class LogicalFont {
    public int height;
    /** The average character width; 0 lets the height decide it. */
    public int width;
    /** The angle of the baseline, counterclockwise in tenths of a degree. */
    public int escapement;
    /** The angle of each character, counterclockwise in tenths of a degree. */
    public int orientation;
    public int weight;
    public boolean italic;
    public boolean underline;
    public boolean strikeOut;
    public int charSet;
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
