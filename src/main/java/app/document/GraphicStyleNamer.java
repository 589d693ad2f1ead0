package app.document;

/**
 * Names the automatic graphic styles of the shapes of an OpenDocument export, in the order the
 * shapes are written: gr1, gr2 and so on, as the styles pass numbered them.
 */
public class GraphicStyleNamer {
    /** The number of names given so far. */
    public int count;

    /** The draw:style-name of the next shape. */
    public String e() {
        return "gr" + (++count);
    }
}
