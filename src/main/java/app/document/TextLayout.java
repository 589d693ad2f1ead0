package app.document;

import app.core.BitPacker;
import app.core.PathShape;
import app.core.FloatRect;

/**
 * The layout of a radar group: each category a spoke from the plot's centre, and each series a
 * closed outline through its values along the spokes.
 */
public final class TextLayout extends LayoutEntry {
    public TextLayout(AxisGroup node, RenderContext rc, FloatRect area, boolean floating) {
        super(rc.chart, node, rc, area, floating);
    }

    /** The value of point at position on its spoke (0 at the top, clockwise). */
    @Override
    public long pointAt(ChildNode point, int position) {
        double[] limits = valueLimits();
        double span = limits[1] - limits[0];
        double fraction = span <= 0.0 ? 0.0 : (valueAt(point, position) - limits[0]) / span;
        double radius = Math.min(plot.width, plot.height) / 2.0 * fraction;
        double angle = 2 * Math.PI * position / slotCount();
        return BitPacker.pack((float) (plot.x + plot.width / 2 + Math.sin(angle) * radius),
                (float) (plot.y + plot.height / 2 - Math.cos(angle) * radius));
    }

    @Override
    protected void drawSeries(ChildNode point, int index) {
        long[] outline = new long[slotCount()];
        for (int position = 0; position < outline.length; position++) {
            outline[position] = pointAt(point, position);
        }
        PathShape shape = new PathShape(polyline(outline, true));
        addShape(shape, index);
    }
}
