package app.core;

/**
 * A text of a metafile: the font, the paint its glyphs are filled with, where its baseline starts
 * (packed, x low and y high) and the text itself.
 */
public final class TextCommand {
    public final FontLayout font;
    public final Paint brush;
    public final long position;
    public final String text;

    public TextCommand(FontLayout font, Paint brush, long position, String text) {
        this.font = font;
        this.brush = brush;
        this.position = position;
        this.text = text;
    }
}
