package app.document;

import app.core.Alignment;
import app.core.Color;
import app.core.PathShape;
import app.core.Pen;
import app.core.FloatRect;

/**
 * The layout of a line group: each series a line through its points, in its palette colour.
 */
public final class LineChartLayout extends LayoutEntry {
    public LineChartLayout(NodeOwner owner, Node2 node, RenderContext rc, FloatRect area, boolean floating) {
        super(owner, node, rc, area, floating);
    }

    @Override
    protected void drawSeries(ChildNode point, int index) {
        long[] points = new long[slotCount()];
        for (int position = 0; position < points.length; position++) {
            points[position] = pointAt(point, position);
        }
        PathShape line = new PathShape(polyline(points, false));
        addShape(line, index);
        // A line has no fill: its palette colour goes to the pen.
        Alignment color = (Alignment) line.brush;
        line.brush = null;
        line.pen = new Pen(28575.0F, new Color(color.alpha(), color.red(), color.green(), color.blue()));
    }
}
