package app.document;

/**
 * The state a page is rendered with, handed to fills and layouts that draw into it.
 */
public class RenderContext {
    /** The style of the chart being rendered, which picks its palette. */
    public ChartStyle chartStyle;
}
