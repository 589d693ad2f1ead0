package app.document;

/**
 * The non-visual properties of a drawing picture: its name and description (the title) and its
 * style.
 */
public abstract class PlotArea {
    public ChartTitle title;
    public ChartStyle style;
    /** The id of the drawing object within the document. */
    public final int id;

    protected PlotArea(int id) {
        this.id = id;
    }
}
