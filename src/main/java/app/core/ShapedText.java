package app.core;

import java.util.List;

/**
 * Text laid out by TextLayoutFactory: the text, its base font and direction, and its glyph runs.
 */
public final class ShapedText {
    public final String text;
    public final FontLayout font;
    public final boolean rightToLeft;
    /** Whether the glyphs show text exactly: no reordering, fallback font or glyph without a char. */
    public final boolean exact;
    /** Whether every glyph keeps its font's advance and no run is raised. */
    public final boolean defaultPositions;
    public final GlyphRun[] runs;

    public ShapedText(String text, FontLayout font, boolean rightToLeft, boolean exact, boolean defaultPositions,
                      List<GlyphRun> runs) {
        this.text = text;
        this.font = font;
        this.rightToLeft = rightToLeft;
        this.exact = exact;
        this.defaultPositions = defaultPositions;
        this.runs = runs.toArray(new GlyphRun[0]);
    }
}
