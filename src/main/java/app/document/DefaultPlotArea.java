package app.document;

/**
 * The non-visual properties of a picture a document writer inserts.
 */
public class DefaultPlotArea extends PlotArea {
    public DefaultPlotArea(int id) {
        super(id);
    }
}
