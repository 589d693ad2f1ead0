package app.document;

/**
 * How a document is viewed: the view (3 master pages, 4 normal, 5 web; others print layout),
 * the zoom kind (see ValueTables.ZOOM) and percentage, and display options.
 */
public final class ViewSettings {
    public int view;
    public int zoomType;
    public int zoomPercent = 100;
    public boolean doNotDisplayPageBoundaries;
    public boolean displayBackgroundShape;
    public boolean formsDesign;
}
