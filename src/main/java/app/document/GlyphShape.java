package app.document;

import app.core.Alignment;
import app.core.Color;
import app.core.FontLayout;
import app.core.GlyphGroup;
import app.core.FloatRect;

/**
 * A piece of math text drawn from font glyphs (such as CombiningAccent): layout adds its glyph
 * nodes to target and sets its bounds, with the font and color its properties give.
 */
public abstract class GlyphShape {
    /** Font size in half points where the properties set none (10 points). */
    public static final int DEFAULT_FONT_SIZE = 20;

    /** The writer the shape was made with. */
    public final UpdateHandler writer;
    public final String text;
    public final ConfigSource properties;
    /** Where the shape is laid out; set before layout runs. */
    public GlyphHost host;
    /** The glyph nodes the shape draws, added by layout. */
    public final GlyphGroup target = new GlyphGroup();
    /** The shape's box after layout. */
    public FloatRect bounds = new FloatRect();

    protected GlyphShape(UpdateHandler writer, String text, ConfigSource properties) {
        this.writer = writer;
        this.text = text;
        this.properties = properties;
    }

    /** Adds the shape's glyph nodes to target and sets bounds. */
    public abstract void layout();

    /** Where the glyphs come from: the host's provider. */
    public GlyphProvider getFont() {
        return host.glyphs;
    }

    /** The font the properties name at their size, regular, from the document's font cache. */
    public FontLayout getFontInfo() {
        Object halfPoints = properties.get(ConfigValues.FONT_SIZE);
        int size = halfPoints instanceof Integer ? (Integer) halfPoints : DEFAULT_FONT_SIZE;
        return ((DocumentPart) host.node).getFontCache().getFontMetrics(properties.getFontName(), size / 2f, 0);
    }

    /** The color the properties give the text, black where they give none. */
    public Alignment getColor() {
        Alignment color = properties.getForegroundColor();
        return color != null ? color : Color.BLACK;
    }
}
