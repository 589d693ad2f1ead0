package app.core;

import java.util.ArrayList;

/**
 * One connected part of a path: its segments (PolyLineSegment or ArcSegment) in drawing order,
 * each starting where the one before ends, and whether it is closed.
 */
public class PathFigure {
    public final ArrayList<Object> segments = new ArrayList<>();
    public boolean closed;

    public void addSegment(Object segment) {
        CollectionUtils.add(segments, segment);
    }

    /** A closed figure along the edges of a rectangle. */
    public static PathFigure fromRectangle(RectangleF r) {
        PathFigure figure = new PathFigure();
        PolyLineSegment line = new PolyLineSegment();
        line.points.add(PointPacker.pack(r.x, r.y));
        line.points.add(PointPacker.pack(r.x + r.width, r.y));
        line.points.add(PointPacker.pack(r.x + r.width, r.y + r.height));
        line.points.add(PointPacker.pack(r.x, r.y + r.height));
        figure.addSegment(line);
        figure.closed = true;
        return figure;
    }

    public PathFigure copy() {
        PathFigure c = new PathFigure();
        c.closed = closed;
        for (Object segment : segments) {
            c.segments.add(segment instanceof PolyLineSegment ? ((PolyLineSegment) segment).copy() : segment);
        }
        return c;
    }

    /** The figure as points along straight lines; arcs are followed in steps of at most 5 degrees. */
    public LongList flatten() {
        LongList points = new LongList();
        for (Object segment : segments) {
            if (segment instanceof PolyLineSegment) {
                LongList p = ((PolyLineSegment) segment).points;
                for (int i = 0; i < p.size; i++) {
                    points.add(p.get(i));
                }
            } else {
                ArcSegment arc = (ArcSegment) segment;
                int steps = Math.max(1, (int) Math.ceil(Math.abs(arc.sweepAngle) / 5f));
                for (int i = 0; i <= steps; i++) {
                    points.add(arc.pointAt(arc.startAngle + arc.sweepAngle * i / steps));
                }
            }
        }
        if (closed && points.size > 0) {
            points.add(points.get(0));
        }
        return points;
    }
}
