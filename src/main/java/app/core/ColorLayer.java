package app.core;

/**
 * One layer of a color glyph: the glyph drawn and its palette color.
 */
public class ColorLayer {
    public final int glyphId;
    public final Alignment color;

    public ColorLayer(int glyphId, Alignment color) {
        this.glyphId = glyphId;
        this.color = color;
    }
}
