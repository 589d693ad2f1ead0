package app.core;

/**
 * Helpers on paints as renderers write them.
 */
public final class PaintUtil {
    private PaintUtil() {
    }

    /**
     * The opacity a renderer writes for the paint, 0 to 1: the alpha of a solid color. Other paints
     * carry their transparency in their own colors (gradient stops, image pixels), and no paint
     * gives 1, so neither adds an opacity of its own.
     */
    public static float opacityOf(Paint paint) {
        if (paint != null && paint.kind == 0) {
            return ((SolidPaint) paint).color.alpha() / 255.0F;
        }
        return 1.0F;
    }
}
