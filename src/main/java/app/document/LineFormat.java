package app.document;

/**
 * A DrawingML line (a:ln): its width, end caps, compound kind, preset dash and fill; an unset
 * attribute is null (width 0).
 */
public class LineFormat {
    /** The width in EMUs; 0 leaves it unset. */
    public int width;
    /** The end cap: "rnd", "sq" or "flat". */
    public String cap;
    /** The compound line kind, such as "sng" or "dbl". */
    public String compound;
    /** The preset dash, such as "solid" or "dash". */
    public String dash;
    public Fill fill;
}
