package app.document;

import app.core.BitPacker;
import app.core.PathShape;
import app.core.FloatRect;

/**
 * The layout of a pie group (the chart's first group of that kind): the first visible series as
 * wedges around the plot's centre, each in its point's palette colour.
 */
public final class TitleLayout extends LayoutEntry {
    public TitleLayout(NodeOwner owner, RenderContext rc, FloatRect area, boolean floating) {
        super(owner, pieGroup(owner.settings), rc, area, floating);
    }

    private static Node2 pieGroup(SettingsModel settings) {
        for (Node2 node : settings.nodes) {
            if (node.isInlineKind()) {
                return node;
            }
        }
        return settings.firstNode();
    }

    /** The sum of the series' values. */
    private static double total(ChildNode point) {
        double total = 0.0;
        for (Cell cell : point.valueData().values().cells) {
            if (!Cell.isMissing(cell) && cell.kind == 0) {
                total += Math.abs(cell.getNumber());
            }
        }
        return total;
    }

    /** The angle in radians the wedge of position starts at (0 at the top, clockwise). */
    private static double startAngle(ChildNode point, int position) {
        double total = total(point);
        double before = 0.0;
        for (int i = 0; i < position; i++) {
            before += Math.abs(valueAt(point, i));
        }
        return total == 0.0 ? 0.0 : before / total * 2 * Math.PI;
    }

    private long onCircle(double angle, double radius) {
        return BitPacker.pack((float) (plot.x + plot.width / 2 + Math.sin(angle) * radius),
                (float) (plot.y + plot.height / 2 - Math.cos(angle) * radius));
    }

    /** The middle of the wedge of position, two thirds out from the centre. */
    @Override
    public long pointAt(ChildNode point, int position) {
        double radius = Math.min(plot.width, plot.height) / 2.0;
        double middle = (startAngle(point, position) + startAngle(point, position + 1)) / 2.0;
        return onCircle(middle, radius * 2.0 / 3.0);
    }

    @Override
    public void place() {
        for (ChildNode point : node.getChildren()) {
            if (point.isVisible()) {
                drawSeries(point, 0);
                return;
            }
        }
    }

    @Override
    protected void drawSeries(ChildNode point, int index) {
        double radius = Math.min(plot.width, plot.height) / 2.0;
        long center = onCircle(0.0, 0.0);
        for (int position = 0; position < point.count(); position++) {
            double from = startAngle(point, position);
            double to = startAngle(point, position + 1);
            int steps = Math.max(1, (int) Math.ceil((to - from) / Math.toRadians(10.0)));
            long[] outline = new long[steps + 2];
            outline[0] = center;
            for (int step = 0; step <= steps; step++) {
                outline[step + 1] = onCircle(from + (to - from) * step / steps, radius);
            }
            addShape(new PathShape(polyline(outline, true)), position);
        }
    }
}
