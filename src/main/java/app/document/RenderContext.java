package app.document;

import app.core.FontMatcher;
import app.core.TextState;

/**
 * The state a page is rendered with, handed to fills and layouts that draw into it.
 */
public class RenderContext {
    /** The style of the chart being rendered, which picks its palette. */
    public ChartStyle chartStyle;
    /** The font and letter spacing text is laid out with. */
    public TextState textState;
    /** The fonts text is laid out with, and their fallbacks for code points a font lacks. */
    public FontMatcher fonts;
}
