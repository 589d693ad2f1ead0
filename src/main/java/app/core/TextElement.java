package app.core;

/**
 * A piece of text in a drawing: where its baseline starts, and its font, size, style and color.
 */
public class TextElement extends DrawingElement {
    public final String text;
    /** The start of the baseline, packed as by PointPacker. */
    public final long location;
    public String fontName;
    public float fontSize;
    /** 1 bold, 2 italic, 3 both. */
    public int style;
    public Color color;

    public TextElement(String text, long location) {
        this.text = text;
        this.location = location;
    }
}
