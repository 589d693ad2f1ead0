package app.core;

/**
 * Settings for turning pictures into drawings.
 */
public class RenderSettings {
    /** The font text is drawn in when the picture names none. */
    public String defaultFontName = "Helvetica";
    /** The text size in points when the picture gives none. */
    public int defaultTextSize = 12;
    /**
     * The options the picture's pixel layers are painted with; a background color would clear a
     * layer each time it is painted, so there is none.
     */
    public RenderOptions imageOptions = new RenderOptions(null);
}
