package app.document;

import app.core.BitPacker;
import app.core.Color;
import app.core.GroupElement;
import app.core.PathCommand;
import app.core.PathIterable;
import app.core.PathShape;
import app.core.Pen;
import app.core.PointEntry;
import app.core.FloatRect;

/**
 * The leader lines of data labels: routed from a point to the label's box, ending in a short
 * level stub, and drawn as a thin grey line.
 */
public final class LeaderLines {
    private LeaderLines() {
    }

    /**
     * The route from from to item's box: from, the bend, and the point of the box nearest to
     * from; the bend lies level with that point, half the box's height toward from.
     */
    public static long[] route(long from, LabelItem item) {
        FloatRect box = item.bounds;
        float fx = BitPacker.lowFloat(from);
        float fy = BitPacker.unpackY(from);
        float tx = Math.max(box.x, Math.min(fx, box.getRight()));
        float ty = Math.max(box.y, Math.min(fy, box.getBottom()));
        float stub = Math.min(Math.abs(fx - tx), box.height / 2.0F);
        float bx = fx < tx ? tx - stub : tx + stub;
        return new long[] {from, BitPacker.pack(bx, ty), BitPacker.pack(tx, ty)};
    }

    /** Makes item's leader line along path. */
    public static void draw(LabelItem item, long[] path) {
        PointEntry points = new PointEntry();
        for (long point : path) {
            points.points.add(point);
        }
        PathCommand figure = new PathCommand();
        figure.addSegment(points);
        PathIterable geometry = new PathIterable();
        geometry.figures.add(figure);
        PathShape line = new PathShape(geometry);
        line.pen = new Pen(9525.0F, Color.of(128, 128, 128));
        GroupElement leader = new GroupElement();
        leader.add(line);
        item.leader = leader;
    }
}
