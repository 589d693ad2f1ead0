package app.document;

import app.core.BitPacker;
import app.core.PathShape;
import app.core.FloatRect;

/**
 * The layout of a bubble or scatter group: a square marker at each point; a scatter group's
 * points stand across by their keys (x values) rather than by their slots.
 */
public final class MarkerLayout extends LayoutEntry {
    public MarkerLayout(NodeOwner owner, Node2 node, RenderContext rc, FloatRect area, boolean floating) {
        super(owner, node, rc, area, floating);
    }

    /** How far markers reach past a point in a plot of width and height: a hundredth of the smaller side. */
    public static float offsetFor(float width, float height) {
        return Math.min(width, height) / 100.0F;
    }

    @Override
    public long pointAt(ChildNode point, int position) {
        if (!node.isScatter() || point.keyData().isEmpty() || !point.keyData().isNumeric()) {
            return super.pointAt(point, position);
        }
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        double key = 0.0;
        for (Cell cell : point.keyData().values().cells) {
            if (!Cell.isMissing(cell)) {
                min = Math.min(min, cell.getNumber());
                max = Math.max(max, cell.getNumber());
                if (cell.position == position) {
                    key = cell.getNumber();
                }
            }
        }
        double fraction = max > min ? (key - min) / (max - min) : 0.5;
        return BitPacker.pack((float) (plot.x + fraction * plot.width), yOf(valueAt(point, position)));
    }

    @Override
    protected void drawSeries(ChildNode point, int index) {
        float offset = offsetFor(plot.width, plot.height);
        for (int position = 0; position < point.count(); position++) {
            long at = pointAt(point, position);
            float x = BitPacker.lowFloat(at);
            float y = BitPacker.unpackY(at);
            addShape(PathShape.rectangle(new FloatRect(x - offset, y - offset, 2 * offset, 2 * offset)), index);
        }
    }
}
