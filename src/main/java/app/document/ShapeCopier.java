package app.document;

/**
 * Makes DrawingML shapes of VML pictures, so a picture can be written in the later markup with
 * the original VML as its fallback.
 */
public final class ShapeCopier {
    private ShapeCopier() {
    }

    /**
     * A DrawingML copy of the VML picture (with its content when deep); the original is kept as
     * its fallback unless dropFallback is set.
     */
    public static Shape convertToDrawingMl(PictureShape shape, boolean deep, boolean dropFallback, SaveContext context) {
        PictureShape copy = (PictureShape) shape.cloneNode(deep);
        copy.markupLanguage = 0;
        copy.isConverted = true;
        copy.fallbackShape = dropFallback ? null : shape;
        return copy;
    }
}
