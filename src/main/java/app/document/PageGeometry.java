package app.document;

/**
 * Page orientation helpers.
 */
public final class PageGeometry {
    private PageGeometry() {
    }

    /**
     * Whether the page is turned: its orientation (or, when it has none, the document's last
     * orientation) is landscape (2) while its stored size is portrait, or the other way round.
     * The layout settings are not consulted.
     */
    public static boolean isRotated(PageSetup page, LayoutSettings settings, int lastOrientation) {
        int orientation = page.getOrientation() != 0 ? page.getOrientation() : lastOrientation;
        boolean landscape = orientation == 2;
        return landscape != (page.pageWidth > page.pageHeight);
    }
}
