package app.document;

import app.core.BitPacker;
import app.core.PathShape;
import app.core.FloatRect;

/**
 * Helpers of the chart plot layout: insets, label extents and painting shapes by style and
 * palette.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    /** r with padding taken off every side (never below zero size). */
    public static FloatRect inset(FloatRect r, float padding, RenderContext rc) {
        return new FloatRect(r.x + padding, r.y + padding, Math.max(0.0F, r.width - 2 * padding),
                Math.max(0.0F, r.height - 2 * padding));
    }

    /** The height a line of labels in style takes, at most the frame's height. */
    public static float labelExtent(LabelStyle style, PlotFrame frame) {
        return Math.min(style.text().fontSize * 1.2F, BitPacker.unpackY(frame.packedSize));
    }

    /**
     * Fills and outlines shape: with brush when given, else the style's fill, else the palette's
     * colour of index; the outline is the style's.
     */
    public static void paint(PathShape shape, ChartShapeStyle style, Object brush, PaletteBase palette, int index) {
        if (brush != null) {
            shape.brush = brush;
        } else if (style.brush != null) {
            shape.brush = style.brush;
        } else {
            shape.brush = palette.color(index);
        }
        shape.pen = style.pen;
    }
}
