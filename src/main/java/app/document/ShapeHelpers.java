package app.document;

/**
 * Decides how DrawingML shapes are written: which need mc:AlternateContent (the kinds older
 * readers do not know), and the VML shape written as their fallback.
 */
public final class ShapeHelpers {
    private ShapeHelpers() {
    }

    /**
     * Whether the DrawingML shape is of a kind written in mc:AlternateContent: word processing
     * shapes, groups, canvases, ink and extended charts; not when the markup is ECMA-376 only.
     */
    public static boolean needsAlternateContent(Shape shape, int compatibilityMode) {
        if (shape.markupLanguage != 0 || compatibilityMode == 0) {
            return false;
        }
        switch (shape.shapeData.getDrawingType()) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
                return true;
            default:
                return false;
        }
    }

    /** A VML copy of the DrawingML shape (with its content when deep), written as its fallback. */
    public static DocNode createFallback(Shape shape, SaveContext context, boolean deep) {
        Shape copy = (Shape) shape.cloneNode(deep);
        copy.markupLanguage = 1;
        copy.fallbackShape = null;
        return copy;
    }
}
