package app.core;

/**
 * Settings for turning pictures into drawings.
 */
public class RenderSettings {
    /** The font text is drawn in when the picture names none. */
    public String defaultFontName = "Helvetica";
    /** The text size in points when the picture gives none. */
    public int defaultTextSize = 12;
    /** How parts of the picture that must be drawn as pixels are rasterized. */
    public RasterOptions imageOptions = new RasterOptions();
}
